/*
 * Wraps one AsyncLayoutInflater per loader, created with the given context.
 */
package inflation

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

/** Inflates a page's layout off the main thread and hands it to the listener on the main thread. */
class PageLoader(context: Context) {
    private val inflater = AsyncLayoutInflater(context)

    fun load(@LayoutRes layoutId: Int, parent: ViewGroup?, listener: AsyncLayoutInflater.OnInflateFinishedListener) {
        // The inflater inflates against parent without attaching, so parent only supplies layout
        // params and the listener must add the view itself.
        inflater.inflate(layoutId, parent, listener)
    }
}
