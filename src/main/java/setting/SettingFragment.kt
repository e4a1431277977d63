/*
 * Wires the settings rows to preferences and to FeatureMainViewModel events, and redraws the
 * switches and timer title from preferences in refreshUi. The deactivation switch and the time
 * picker both save first and then call WorkScheduler.scheduleDeactivation, so it is handed the new
 * values. Ads follow the base fragment's hooks: preloadAds warms both natives and the back
 * interstitial, and loadAds shows the natives. observeData redraws both containers on each ad
 * event. The back stack listener lives from setupViews to onDestroyView, and back goes through
 * resolveBeforeNavigation with the back interstitial's key.
 */
package setting

import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.dialog.HelpSettingDialog
import app.ui.setClickAction
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featurefirst.language.LanguageActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.FeatureMainViewModel
import com.elnetra.featuremain.ui.MainAction
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import D4.TimeUtils
import dagger.hilt.android.AndroidEntryPoint
import j7.WorkScheduler
import java.util.Locale

/**
 * Settings, opened by Home's gear: language, share, policy and rate rows; the timer that turns protection
 * off at a set time (`enableSetTimeDeactivate`, `timeStartDeactivate` as "h,m"); auto exit (`isAutoExitApp`).
 */
@AndroidEntryPoint(BaseFragment::class)
class SettingFragment : Hilt_SettingFragment<SettingBinding, FeatureMainViewModel>(R.layout.fragment_setting) {
    /**
     * Scoped to the activity, so sendEvent reaches the instance that the host activity's other
     * fragments share.
     */
    override val viewModel: FeatureMainViewModel by activityViewModels()
    override val binding: SettingBinding by viewBinding(SettingBinding::bind)

    /** Back at two entries (Home and this screen): refreshes and reloads the bottom ad. */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        // Any other count, such as 3 while another page sits on top, leaves the screen and the ad
        // as they are.
        if (requireActivity().supportFragmentManager.backStackEntryCount == 2) {
            refreshUi()
            adController.loadAd(requireActivity(), "setting_bottom")
        }
    }

    override fun preloadAds() {
        adController.preloadNative(requireActivity(), "setting_bottom")
        adController.preloadNative(requireActivity(), "setting_inline")
        adController.preloadInterstitial(requireActivity(), "act_back_setting")
    }

    override fun loadAds() {
        adController.showBannerNative(requireActivity(), binding.layoutBannerNative, "setting_bottom")
        adController.showBannerNative(requireActivity(), binding.layoutBannerNativeInline, "setting_inline")
    }

    override fun observeData() {
        super.observeData()
        // One collector serves both placements: each event is offered to both containers, each
        // with its own key.
        collectFlow(adController.adEvents) {
            showBannerAd(binding.layoutBannerNative, it, "setting_bottom")
            showBannerAd(binding.layoutBannerNativeInline, it, "setting_inline")
        }
    }

    override fun setupViews() {
        binding.ivLeft.setClickAction { onBackPressed() }
        binding.tvChangeLanguage.setClickAction {
            // Both flags are false, since this opening comes from settings rather than from splash
            // or onboarding.
            LanguageActivity.start(requireActivity(), "", isFromSplash = false, isFirstOnBoarding = false)
        }
        binding.tvShareApp.setClickAction { viewModel.sendEvent(MainAction.ShareApp.INSTANCE) }
        binding.tvPrivacyPolicy.setClickAction { viewModel.sendEvent(MainAction.OpenPolicy.INSTANCE) }
        binding.tvRateApp.setClickAction { viewModel.sendEvent(MainAction.RateApp(true)) }
        // A click has already toggled the switch, so its state is the new setting.
        binding.switchSetTimeActive.setClickAction {
            preferences.enableSetTimeDeactivate = binding.switchSetTimeActive.isChecked
            // Runs for both on and off, after the write, so the scheduler reads the new flag from
            // preferences.
            WorkScheduler.scheduleDeactivation(preferences, requireContext())
        }
        binding.layoutSetTimeDeactivate.setClickAction {
            // The saved value seeds the picker's hour and minute; preferences change only in the
            // callback, when a time is set.
            val time = preferences.timeStartDeactivate
            TimePickerDialog(requireContext(), { _, hour, minute ->
                preferences.timeStartDeactivate = "$hour,$minute"
                // Redraws the title from the new preference, then reschedules with it.
                refreshUi()
                WorkScheduler.scheduleDeactivation(preferences, requireContext())
            }, TimeUtils.getHour(time), TimeUtils.getMinute(time), DateFormat.is24HourFormat(requireContext())).show()
        }
        // This is only saved; unlike the timer, nothing is scheduled here.
        binding.switchAutoExitApp.setClickAction { preferences.isAutoExitApp = binding.switchAutoExitApp.isChecked }
        binding.ivUserManualAutoExitApp.setClickAction {
            HelpSettingDialog.newInstance(getString(R.string.setting_auto_exit_help))
                .show(childFragmentManager, HelpSettingDialog::class.java.name)
        }
        // Registered per view; onDestroyView removes it, so a recreated view never leaves a second
        // listener behind.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    /**
     * Reads every value fresh from preferences, so it serves after any change and after returning
     * to the screen.
     */
    override fun refreshUi() {
        val time = preferences.timeStartDeactivate
        binding.switchSetTimeActive.isChecked = preferences.enableSetTimeDeactivate
        // %02d pads both parts, so hour 7 and minute 5 show as "07:05", using the default locale's
        // digits.
        binding.titleSetTimeDeactivate.text = getString(
            R.string.setting_time_deactivate,
            String.format(Locale.getDefault(), "%02d:%02d", TimeUtils.getHour(time), TimeUtils.getMinute(time))
        )
        binding.switchAutoExitApp.isChecked = preferences.isAutoExitApp
    }

    override fun onBackPressed() {
        // Uses the back interstitial's key; the empty onAdHandled adds no work of its own once the
        // ad is handled.
        resolveBeforeNavigation(key = "act_back_setting", onAdHandled = {})
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val safeDrawing = insets.getInsets(655)
        // The top inset pads only the toolbar, the sides and bottom pad the root, and CONSUMED
        // keeps children from padding again.
        binding.layoutToolbar.updatePaddingRelative(top = safeDrawing.top)
        binding.root.updatePaddingRelative(start = safeDrawing.left, end = safeDrawing.right, bottom = safeDrawing.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}

/** The views of fragment_setting (SettingFragment). */
class SettingBinding(
    private val rootView: LinearLayoutCompat,
    val cvAutoExitApp: MaterialCardView,
    val cvSetTimer: MaterialCardView,
    val ivHourMore: AppCompatImageView,
    val ivLeft: AppCompatImageView,
    val ivUserManualAutoExitApp: AppCompatImageView,
    val layoutBannerNative: BannerNativeContainerLayout,
    val layoutBannerNativeInline: BannerNativeContainerLayout,
    val layoutSetTimeDeactivate: LinearLayoutCompat,
    val layoutToolbar: LinearLayoutCompat,
    val switchAutoExitApp: SwitchCompat,
    val switchSetTimeActive: SwitchCompat,
    val titleSetTimeDeactivate: MaterialTextView,
    val tvChangeLanguage: MaterialTextView,
    val tvPrivacyPolicy: MaterialTextView,
    val tvRateApp: MaterialTextView,
    val tvShareApp: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        fun bind(view: View): SettingBinding {
            // A missing view throws NullPointerException naming its resource, so a layout without
            // one fails at bind time, not later.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
            // The arguments are positional and must match the constructor's order; the root cast
            // throws ClassCastException if the layout's root is another type.
            return SettingBinding(
                view as LinearLayoutCompat, find(R.id.cv_auto_exit_app), find(R.id.cv_set_timer), find(R.id.ivHourMore),
                find(R.id.iv_left), find(R.id.ivUserManualAutoExitApp), find(R.id.layout_banner_native),
                find(R.id.layout_banner_native_inline), find(R.id.layoutSetTimeDeactivate), find(R.id.layout_toolbar),
                find(R.id.switchAutoExitApp), find(R.id.switchSetTimeActive), find(R.id.titleSetTimeDeactivate),
                find(R.id.tvChangeLanguage), find(R.id.tvPrivacyPolicy), find(R.id.tvRateApp), find(R.id.tvShareApp),
            )
        }
    }
}
