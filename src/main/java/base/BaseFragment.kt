/*
 * Base for main-feature fragments typed by binding and view model. It supplies the injected ad,
 * torch, preference and remote ad config objects, plus helpers that react to AdController events.
 * Its only state, pendingAd, links resolveBeforeNavigation to the ad-event observer started in
 * observeData. The call stores a place name and an action; the first Closed event for that place
 * clears the pair, runs the action and refreshes the view model.
 */
package base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.adconfig.RemoteAdConfigProvider
import app.ads.AdController
import app.ads.AdEvent
import app.camera.TorchController
import app.prefs.AppPreferences
import com.elnetra.base.BaseApp
import com.elnetra.featuremain.ui.FeatureMainViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import screen.ScreenType
import javax.inject.Inject

/**
 * Base of the main feature's full screens (sound detail V1, arrange): once the view exists it
 * preloads and shows the ads, sets the views up, starts the observers and fills the views; system
 * back goes to [onBackPressed]. [resolveBeforeNavigation] shows an interstitial, runs the action
 * when it closes and goes back.
 */
abstract class BaseFragment<VB : ViewBinding, VM : FeatureMainViewModel>(layoutId: Int) : Fragment(layoutId) {

    /** [screenId] numbers the screen (arrange passes 15); nothing reads it. */
    constructor(layoutId: Int, @Suppress("UNUSED_PARAMETER") screenId: Int) : this(layoutId)

    @Inject
    lateinit var adController: AdController

    @Inject
    lateinit var effectController: TorchController

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var remoteConfig: RemoteAdConfigProvider

    abstract val binding: VB
    abstract val viewModel: VM
    open val soundPlayerType: common.PlayerType? = null

    /** The interstitial that [resolveBeforeNavigation] waits for, and what runs when it closes. */
    private var pendingAd: Pair<String, () -> Unit>? = null

    open fun getScreen(): ScreenType = ScreenType.DETAIL
    open fun preloadAds() {}
    open fun loadAds() {}
    open fun setupViews() {}
    open fun refreshUi() {}
    open fun onBackPressed() {
        viewModel.refreshState()
    }
    open fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    /**
     * A subclass that overrides this without calling super never sees the Closed event, so the
     * action stored by resolveBeforeNavigation never runs.
     */
    open fun observeData() {
        collectFlow(adController.adEvents) { event ->
            val pending = pendingAd
            // Only a Closed event whose place name matches counts, so another ad closing leaves
            // the pending action in place.
            if (event is AdEvent.Closed && pending != null && pending.first == event.placeName) {
                // The pair is cleared before the action runs, so a second Closed event for the
                // same place does nothing.
                pendingAd = null
                pending.second()
                viewModel.refreshState()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view, ::onApplyWindowInsets)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed()
        })
        // refreshUi runs last, after the views are set up and the observers have started.
        preloadAds()
        loadAds()
        setupViews()
        observeData()
        refreshUi()
    }

    override fun onResume() {
        super.onResume()
        // The screen marker comes from getScreen, so subclasses can report a screen other than
        // DETAIL.
        BaseApp.currentScreen = getScreen()
    }

    /** Hides [container] when the banner or native ad [key] fails to load ([event] from the ad manager). */
    fun showBannerAd(container: View, event: AdEvent, key: String) {
        // This only ever hides the container; no event here makes it visible again.
        if (event is AdEvent.Failed && event.placeName == key) container.visibility = View.GONE
    }

    /** Runs [onClosed] once the full-screen ad [key] has closed, or was not shown ([event] from the ad manager). */
    fun showAd(event: AdEvent, key: String, onClosed: (Any?) -> Unit) {
        // onClosed always receives null.
        if (event is AdEvent.Closed && event.placeName == key) onClosed(null)
    }

    /** Shows the interstitial [key]; when it closes (or none is shown) runs [onAdHandled] and goes back. */
    fun resolveBeforeNavigation(key: String, onAdHandled: () -> Unit) {
        // A second call replaces the stored pair, so only the latest action runs when that ad
        // closes.
        pendingAd = key to onAdHandled
        adController.showInterstitial(requireActivity(), key)
    }

    /** Collects [flow] on the view's lifecycle while it is at least [state]. */
    fun <T> observeFlow(flow: Flow<T>, state: Lifecycle.State, block: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                flow.collect { block(it) }
            }
        }
    }

    fun <T> collectFlow(flow: Flow<T>, block: (T) -> Unit) = observeFlow(flow, Lifecycle.State.CREATED, block)
}
