/*
 * Base for intro pages that borrows its ad, config and analytics services from the host activity
 * rather than owning them. The three service getters look the host up on every read, so they work
 * only while the fragment is attached. The listener and hooks are wired once, from onViewCreated.
 */
package intro

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.elnetra.base.ui.BaseCommonActivity
import screen.ScreenType

/**
 * A page of an intro screen (v2 page 3, the v3 pages). Once its view exists: the status bar pads its top
 * where hasStatusBarInset, the insets go to onApplyInsets, then setupImages, setupObservers, loadScreenAd
 * and showAdsIfNeeded run. The ad manager, config and analytics are the host screen's.
 */
abstract class BaseIntroFragment(@LayoutRes layoutId: Int, private val page: Int) : Fragment(layoutId) {
    abstract val screenType: ScreenType
    abstract val binding: ViewBinding
    /**
     * Defaults to the constructor's page; a subclass may override it to report another number.
     */
    open val pageNumber: Int get() = page

    /**
     * requireActivity throws IllegalStateException when detached, and the cast throws
     * ClassCastException when the host is not a BaseCommonActivity.
     */
    private val host get() = requireActivity() as BaseCommonActivity<*, *>
    val ads get() = host.adsManager
    val remoteConfig get() = host.remoteConfig
    val analytics get() = host.analytics

    abstract fun getViewModelForLoading(): ViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updatePadding replaces the view's top padding with the status bar height rather than
        // adding to it, and runs before onApplyInsets so an override sees the padded view.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            if (hasStatusBarInset()) v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            onApplyInsets(v, insets)
        }
        // The returned value is not kept; the call runs first so the subclass's view model is
        // obtained before the hooks below.
        getViewModelForLoading()
        setupImages()
        setupObservers()
        // Ad loading precedes showAdsIfNeeded, so the show step runs after the request has
        // started.
        loadScreenAd()
        showAdsIfNeeded()
    }

    open fun hasStatusBarInset() = true

    open fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    open fun setupImages() {}

    open fun setupObservers() {}

    open fun loadScreenAd() {}

    open fun showAdsIfNeeded() {}
}
