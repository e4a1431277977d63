/*
 * Base for main-screen fragments. It takes injected config, analytics, preference and ad services,
 * hands them out through plain getters, and runs a fixed order of hooks once the view exists. Back
 * handling is registered with the fragment as lifecycle owner, so it is active only while the
 * fragment is started. Actions leave through the shared view model rather than through the
 * activity.
 */
package homefeature

import analytics.AnalyticsManager
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.adconfig.RemoteAdConfigProvider
import app.ads.AdController
import app.prefs.AppPreferences
import app.uiaction.UiAction
import com.elnetra.base.ui.BaseFeatureActivity
import com.elnetra.featuremain.ui.FeatureMainViewModel
import javax.inject.Inject
import screen.ScreenType

/**
 * A main screen: on its view it runs [initViews], [onApplyInsets], [observeData], [updateUi] and [loadAds];
 * back presses go to [handleBackPressed] while it is the top screen; [handleAction] hands an action to the host.
 */
abstract class BaseHomeFragment(@LayoutRes layoutId: Int, val code: Int) : Fragment(layoutId) {

    /**
     * Field injection: reading any of these four before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var remoteConfigProvider: RemoteAdConfigProvider

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var adController: AdController

    abstract val mainViewModel: FeatureMainViewModel

    abstract val screenType: ScreenType

    abstract val binding: ViewBinding

    fun remoteConfig() = remoteConfigProvider

    fun analytics() = analyticsManager

    fun prefs() = appPreferences

    fun adsManager() = adController

    /**
     * Builds a new ClickFeedback on each call and needs the view, so calling it before
     * onViewCreated or after onDestroyView throws IllegalStateException.
     */
    fun clickFeedback() = ClickFeedback(requireView())

    /** Hands [action] to the host activity (MainActivity.handleEvent). */
    open fun handleAction(action: UiAction) {
        mainViewModel.sendEvent(action)
    }

    open fun updateUi() {}

    open fun observeData() {}

    open fun handleBackPressed() {}

    open fun initViews() {}

    open fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    open fun loadAds() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as owner, the callback is active only while the fragment is started
        // and is removed on destroy, so a stopped screen never takes the back press.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Only the top screen takes the back press; under another screen the host pops it.
            if (parentFragmentManager.backStackEntryCount > 1) {
                (requireActivity() as BaseFeatureActivity<*, *, *>).onBackPressedHook()
            } else {
                // With one back-stack entry or none, the screen decides. The default does nothing,
                // and an enabled callback consumes the press, so back is swallowed unless a
                // subclass overrides this.
                handleBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Set after initViews, so views set up there exist when insets arrive; the default hook
        // returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view, ::onApplyInsets)
        // Observers start before updateUi, so the first explicit refresh runs with collection
        // already set up; ads load last.
        observeData()
        updateUi()
        loadAds()
    }

    /** The tap feedback of the screen's buttons. */
    class ClickFeedback(val view: View) {
        /**
         * Returns whether the view performed the feedback; it may do nothing when haptics are off
         * in the system settings.
         */
        fun perform() = view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
}
