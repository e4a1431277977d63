/*
 * Base for intro v2 pages. A once-only flag shared by onViewCreated and onResume lets the page
 * load and bind its ad at most once per fragment instance, whichever of the two comes first.
 * Services come from the host activity on each read, so the page must be attached when they are
 * used.
 */
package intro

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.elnetra.base.ui.BaseCommonActivity
import screen.ScreenType

/**
 * A page of intro v2 ([pageNumber] 1-3, 0 for a full native-ad page). Once its view exists: insets go to
 * safeDecor, then initView and onObserver run; the page's ad is loaded then ([autoLoadAd]) or when the
 * page is first shown (resumed). The ad manager, config and analytics are the host screen's.
 */
abstract class BaseIntroductionFragmentV2(@LayoutRes layoutId: Int, val pageNumber: Int) : Fragment(layoutId) {
    abstract val viewModel: ViewModel
    abstract val adType: ScreenType
    abstract val introductionPosition: Int
    abstract val binding: ViewBinding
    /**
     * With true the ad is requested from onViewCreated; with false only onResume requests it.
     */
    open val autoLoadAd: Boolean = true
    /**
     * An instance field, not reset when the view is destroyed, so a page whose view is recreated
     * on the same instance does not request its ad again.
     */
    private var adRequested = false

    /**
     * requireActivity throws when detached, and the cast fails unless the host is a
     * BaseCommonActivity.
     */
    private val host get() = requireActivity() as BaseCommonActivity<*, *>
    val adsManager get() = host.adsManager
    val remoteConfig get() = host.remoteConfig
    val analytics get() = host.analytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // safeDecor's result is returned as this view's insets result; the default leaves the
        // insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> safeDecor(v, insets) }
        initView()
        onObserver()
        if (autoLoadAd) requestAd()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but requestAd returns at once after the first request: with
        // autoLoadAd true, the resume after onViewCreated does nothing.
        requestAd()
    }

    private fun requestAd() {
        if (adRequested) return
        // Set before loading, so a reentrant call from the hooks below returns early.
        adRequested = true
        loadNativeAd()
        // Runs after loadNativeAd, so binding follows a request already made.
        bindAd()
    }

    open fun initView() {}

    open fun onObserver() {}

    open fun bindAd() {}

    open fun loadNativeAd() {}

    open fun safeDecor(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
}
