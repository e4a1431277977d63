/*
 * Consumes the long press only while primaryLoader is set, so no click follows it; with no loader
 * it returns false and the view's usual handling goes on.
 */
package app.home.lambda

import android.view.View
import app.adapter.ViewHolderBase

/** A long press on a sound row hands its holder to the adapter's primaryLoader (the arrange screen's drag). */
class SoundItemLongClickListener(val adapter: SoundListAdapter, val holder: ViewHolderBase<*>) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.primaryLoader?.invoke(holder)
        return adapter.primaryLoader != null
    }
}
