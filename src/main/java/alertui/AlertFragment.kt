/*
 * Shows the alert screen and feeds its button presses into a view model shared with the host
 * activity. It marks ALERT as the app's current screen in setupViews and resets the marker to HOME
 * when the view is destroyed. It pads its root for window insets. Native ad content for the
 * alert_inline placement is requested by showInlineAlert or showBannerInline, and it is displayed
 * only by the observer in observeState.
 */
package alertui

import app.ads.AdController
import app.ads.AdEvent
import homefeature.collectStarted as h
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.elnetra.base.BaseApp
import com.elnetra.base.service.MyService
import com.elnetra.featuremain.ui.FeatureMainViewModel as AlertViewModel
import com.elnetra.featuremain.ui.MainAction
import databinding.FragmentAlertBinding
import by.kirich1409.viewbindingdelegate.viewBinding as ViewBindingDelegate
import com.elnetra.featuremain.R
import app.home.lambda.BaseScreenFragment
import dagger.hilt.android.AndroidEntryPoint
import screen.ScreenType
import app.screen.BaseViewModel
import views.applyHoldClicks

@AndroidEntryPoint(BaseScreenFragment::class)
class AlertFragment : Hilt_AlertFragment(R.layout.fragment_alert, 0) {
    /**
     * Scoped to the host activity, so this fragment and any other fragment in that activity share
     * one view model instance, which the base class reaches through viewModel.
     */
    private val alertViewModel: AlertViewModel by activityViewModels<AlertViewModel>()

    override val viewModel: BaseViewModel get() = alertViewModel
    override val alertType: ScreenType = ScreenType.ALERT

    /**
     * Binds to the view that is already inflated, and requireView throws if the binding is first
     * read before the view is created.
     */
    override val binding: FragmentAlertBinding by ViewBindingDelegate { fragment: Fragment ->
        FragmentAlertBinding.bind(fragment.requireView())
    }

    override fun observeState() {
        super.observeState()
        // Only a Loaded event whose placeName is alert_inline shows anything; every other event is
        // ignored. The cast throws if adsManager does not return an AdController.
        h((adsManager() as AdController).adEvents) {
            when (it) {
                is AdEvent.Loaded -> {
                    if (it.placeName == "alert_inline") {
                        adsManager().showBannerNative(requireActivity(), binding.layoutBannerNativeInline, it.placeName)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onPrepared() {
    }

    override fun onDestroyView() {
        // Undoes the ALERT marker that setupViews sets, so the current screen reads HOME once this
        // view is gone.
        BaseApp.currentScreen = ScreenType.HOME
        super.onDestroyView()
    }

    override fun setupViews() {
        BaseApp.currentScreen = ScreenType.ALERT
        // An empty listener still makes the root clickable, so taps on its background are consumed
        // here.
        binding.root.setOnClickListener {
        }
        binding.btnTurnOff.applyHoldClicks {
            // A hold on btnTurnOff sends TurnOnNotification through sendAction.
            sendAction(MainAction.TurnOnNotification.INSTANCE)
        }

    }

    override fun loadAdForPlace(adPlaceName: String) {
        // Stops MyService using the fragment's context, then sends OpenNotificationDeactivate and
        // after it RateApp(false). requireContext throws if the fragment is detached.
        requireContext().let {
            MyService.stop(it)
        }
        sendAction(MainAction.OpenNotificationDeactivate.INSTANCE)
        sendAction(MainAction.RateApp(false))
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(655)
        with(binding.root) {
            updatePaddingRelative(
                start = systemBars.left,
                end = systemBars.right,
                top = systemBars.top,
                bottom = systemBars.bottom
            )
        }
        // Returning CONSUMED keeps these insets from reaching child views, so only the root is
        // padded.
        return WindowInsetsCompat.CONSUMED
    }


    override fun showInlineAlert() {
        // Only requests the native content; nothing is shown until a Loaded event for alert_inline
        // reaches the observer.
        adsManager().preloadNative(
            requireActivity(),
            "alert_inline"
        )
    }

    /**
     * Same placement name as showInlineAlert, but loaded through loadAd.
     */
    override fun showBannerInline() {
        adsManager().loadAd(
            requireActivity(),
            "alert_inline"
        )
    }

}
