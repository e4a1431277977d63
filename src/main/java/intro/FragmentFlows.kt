/*
 * Two helpers for intro screens. One collects a flow only while the fragment's view is started;
 * the other shows a native ad only if its unit has already loaded.
 */
package intro

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdController
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] while the fragment's view is started, handing each value to [block]. */
fun <T> Fragment.collectWithLifecycle(flow: Flow<T>, block: suspend (T) -> Unit) {
    // Uses the view's lifecycle rather than the fragment's, so collection ends with the view even
    // if the fragment stays in the back stack. viewLifecycleOwner throws before the view exists,
    // so call this from onViewCreated or later.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { block(it) }
        }
    }
}

/** Shows the loaded ad of [name] in [container]; one not loaded yet is not requested here (loadNativeAd does that). */
fun AdController.collectNativeAd(activity: Activity, container: BannerNativeContainerLayout, name: String) {
    // units[name] is null for an unknown name, and == true treats null and not-ready alike, so
    // nothing is shown in either case.
    if (units[name]?.isReady == true) showBannerNative(activity, container, name)
}
