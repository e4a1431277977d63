/*
 * Inflates the small native ad layout into a parent and gathers its views into one object, the
 * same job a generated view binding does.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elnetra.base.R
import com.google.android.gms.ads.nativead.NativeAdView

/** The view binding of layout/native_small.xml (a <merge>), written by hand: no binding generator here. */
class NativeSmallBinding private constructor(
    val root: View,
    val nativeAdView: NativeAdView,
    val icon: ImageView,
    val cta: TextView,
    val primary: TextView,
    val body: TextView,
    val cvAdBadge: View,
    val adBadge: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): NativeSmallBinding {
            // Inflating with a parent attaches the layout's children to it, so root is the parent
            // itself. Each lookup returns the first view with that id anywhere in the parent's
            // tree.
            inflater.inflate(R.layout.native_small, parent)
            return NativeSmallBinding(
                parent, parent.findViewById(R.id.nativeAdView), parent.findViewById(R.id.icon),
                parent.findViewById(R.id.cta), parent.findViewById(R.id.primary), parent.findViewById(R.id.body),
                parent.findViewById(R.id.cvAdBadge), parent.findViewById(R.id.adBadge),
            )
        }
    }
}
