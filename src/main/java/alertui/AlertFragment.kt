package alertui

import adcontrol.AdController
import ads.showBanner
import ads.showBannerAt
import android.support.v4.media.session.h
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.screens.ScreenAction
import com.elnetra.base.BaseApp
import com.elnetra.base.service.MyService
import com.elnetra.featuremain.ui.AlertViewModel
import com.elnetra.featuremain.ui.MainAction
import databinding.FragmentAlertBinding
import delegates.ViewBindingDelegate
import featuremain.R
import fragments.BaseBindingFragment
import screen.ScreenType
import viewmodels.BaseViewModel
import views.applyHoldClicks

class AlertFragment : BaseBindingFragment(R.layout.fragment_alert) {
    private val alertViewModel: AlertViewModel by activityViewModels<AlertViewModel>()

    override val viewModel: BaseViewModel get() = alertViewModel
    override val alertType: ScreenType = ScreenType.ALERT

    override val binding: FragmentAlertBinding by ViewBindingDelegate { fragment: Fragment ->
        FragmentAlertBinding.bind(fragment.requireView())
    }

    override fun observeState() {
        super.observeState()
        // The cast throws if the controller is not an AdController.
        h((getAdController() as AdController).adEvents) {
            when (it) {
                is ScreenAction.LoadAd -> {
                    // The ad event stream is shared, so events meant for other screens are ignored
                    // here.
                    if (it.screenType == ScreenType.ALERT) {
                        loadAd(it.adPlaceName)
                    }
                }
            }
        }
    }

    override fun onPrepared() {
    }

    override fun onDestroyView() {
        // Paired with setupViews, which sets ALERT; once this view is gone, the current screen
        // reads as HOME.
        BaseApp.currentScreen = ScreenType.HOME
        super.onDestroyView()
    }

    override fun setupViews() {
        BaseApp.currentScreen = ScreenType.ALERT
        // The empty listener consumes taps on the root so they do not reach views beneath this
        // fragment.
        binding.root.setOnClickListener {
        }
        // The action fires through applyHoldClicks rather than a plain click listener.
        binding.btnTurnOff.applyHoldClicks {
            sendAction(MainAction.TurnOnNotification)
        }

    }

    override fun loadAdForPlace(adPlaceName: String) {
        requireContext().let {
            MyService.start(it)
        }
        sendAction(MainAction.OpenNotificationDeactivate)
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
        // Returned as consumed so child views do not apply the same insets as padding again.
        return WindowInsetsCompat.CONSUMED
    }


    override fun showInlineAlert() {
        getAdController().showBanner(
            requireActivity(),
            "alert_inline"
        )
    }

    /**
     * Same placement name as showInlineAlert, but shown through showBannerAt.
     */
    override fun showBannerInline() {
        getAdController().showBannerAt(
            requireActivity(),
            "alert_inline"
        )
    }

}
