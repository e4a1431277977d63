/*
 * Full-screen notice shown when protection is off, with its actions sent to the activity's
 * MainViewModel. Reactivate sends BackToHome and then ActivateWhenDismissAds. Both back paths show
 * an interstitial, and the observeState collector turns its Closed event into onPrepared, which
 * sends BackToHome. The bottom native banner is preloaded by showInlineAlert, loaded by
 * showBannerInline and rebound on ad events.
 */
package notify

import app.ads.AdController
import app.ads.AdEvent
import homefeature.collectStarted
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.home.lambda.BaseScreenFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.button.MaterialButton
import com.elnetra.featuremain.R
import app.ui.binding.ConstraintBannerButtonBinding as FragmentNotificationDeactivateBinding
import com.elnetra.featuremain.ui.MainAction
import com.elnetra.featuremain.ui.FeatureMainViewModel as MainViewModel
import app.screen.BaseViewModel
import screenstate.ScreenState
import app.ui.screens.ScreenClickListener
import app.ui.setClickAction

/**
 * "Protection is off", over Home (or the alert): Reactivate turns protection on again, back (the button or
 * the system's) shows the `act_back_notification_deactivate` interstitial and then returns to Home.
 */
@AndroidEntryPoint(BaseScreenFragment::class)
class NotificationDeactivateFragment :
    Hilt_NotificationDeactivateFragment(R.layout.fragment_notification_deactivate, 2) {
    /** The activity's view model (MainActivity's). */
    private val viewModelDelegate = activityViewModels<MainViewModel>()

    /**
     * Exposes the activity-scoped view model as the base type; the cast always succeeds because
     * the delegate is typed MainViewModel.
     */
    override val viewModel: BaseViewModel
        get() {
            return viewModelDelegate.value as MainViewModel
        }

    override val alertType: ScreenState
        get() {
            return screen
        }

    /** actionButton is Reactivate; the back-to-home button is looked up in [setupViews]. */
    override val binding: FragmentNotificationDeactivateBinding by viewBinding { fragment: Fragment ->
        val root = fragment.requireView()
        // The binding is built by hand. The root must be a ConstraintLayout, btnReactive becomes
        // actionButton, and layout_banner_native becomes bannerContainer.
        FragmentNotificationDeactivateBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.btnReactive),
            root.findViewById(R.id.layout_banner_native)
        )
    }

    /**
     * The ScreenState this fragment reports through alertType.
     */
    private val screen = ScreenState.NOTIFY_DEACTIVATE

    override fun setupViews() {
        // Click listener on the root consumes taps on empty areas so they are not passed through.
        binding.root.setOnClickListener(ScreenClickListener(0))
        // On again as Home after its activation ad (Main's ActivateWhenDismissAds): Home starts MyService,
        // runs its countdown and opens the activated screen; this screen closes first.
        binding.actionButton.setClickAction {
            sendAction(MainAction.BackToHome.INSTANCE)
            sendAction(MainAction.ActivateWhenDismissAds.INSTANCE)
        }
        binding.root.findViewById<MaterialButton>(R.id.ivBackToHome).setClickAction { showBackAd() }
        // Tied to viewLifecycleOwner, so the callback is active only while this view is started
        // and is removed along with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { showBackAd() }
    }

    /** Home follows once the interstitial is closed, or not shown (observeState). */
    private fun showBackAd() {
        adsManager().showInterstitial(requireActivity(), "act_back_notification_deactivate")
    }

    override fun observeState() {
        super.observeState()
        // adsManager() must return an AdController here, or the cast throws.
        val adController = adsManager() as AdController
        // Rebinds the bottom banner each time the ad manager reports on an ad.
        collectStarted(adController.adEvents) {
            adController.showBannerNative(requireActivity(), binding.bannerContainer, "notification_deactivate_bottom")
            // Only the Closed event for the back placement leads home; other events just refresh
            // the banner.
            if (it is AdEvent.Closed && it.placeName == "act_back_notification_deactivate") {
                onPrepared()
            }
        }
    }

    /**
     * Sends only BackToHome; no activation action follows on this path.
     */
    override fun onPrepared() {
        sendAction(MainAction.BackToHome.INSTANCE)
    }

    override fun showInlineAlert() {
        val manager = adsManager()
        val activity = requireActivity()
        // Same placement key as the banner bound in observeState, so the preload feeds that slot.
        manager.preloadNative(
            activity,
            "notification_deactivate_bottom"
        )
    }

    /**
     * Loads the same bottom placement that showInlineAlert preloads.
     */
    override fun showBannerInline() {
        val manager = adsManager()
        val activity = requireActivity()
        manager.loadAd(
            activity,
            "notification_deactivate_bottom"
        )
    }
}
