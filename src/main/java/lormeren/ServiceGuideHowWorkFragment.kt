/*
 * Shows a guide of up to three device-setting steps plus a section about pausing the app when
 * unused, and sends the user to the matching system or vendor screens. setupViews wires the
 * buttons in a lazily inflated step layout according to StepStates, adds that layout and a
 * DisableHibernationView to the container, and starts an asynchronous query whose result reaches
 * handleRestrictions on the main thread. openSettingsFor turns each StepState into an activity
 * launch. Leaving is two-phase: navigateBack only shows the back interstitial, and the observer in
 * observeState calls handleBack on the ad event. onResume repeats the step 1 check and the
 * restriction query, so the screen updates after the user returns from settings.
 */
package lormeren

import by.kirich1409.viewbindingdelegate.viewBinding as FragmentViewBindingProperty
import app.ui.makeGone as hide
import app.ui.setClickAction as onClick
import app.ui.makeVisible as show
import autostart.AutoStartHelper
import guidesteps.AutoStartStep
import guidesteps.BatteryStep
import guidesteps.OpenAppInfo
import guidesteps.OpenNotifications
import guidesteps.OpenSettings
import guidesteps.RomHelper
import guidesteps.StepState
import guidesteps.StepStates
import app.base.BaseFragment
import app.resource.R
import app.resource.R.string as UiStrings
import androidx.core.content.ContextCompat
import androidx.core.content.PackageManagerCompat
import androidx.core.content.UnusedAppRestrictionsConstants
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.elnetra.featurefirst.databinding.FragmentServiceGuideHowWorkStablyBinding
import com.elnetra.pelritix.customview.DisableHibernationView
import guidetype.ServiceGuideType
import pelritix.ServiceGuideViewModel
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup

class ServiceGuideHowWorkFragment :
    BaseFragment(R.layout.fragment_service_guide_how_work_stably, 7) {
    override val serviceGuideType: ServiceGuideType
        get() = ServiceGuideType.PREVENT_CLOSED
    // Scoped to the host, as the sibling guides' view models are, so goBack reaches it.
    override val viewModel: ServiceGuideViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Null until setupViews creates it, so handleRestrictions reaches it only through safe calls.
     */
    private var hibernationView: DisableHibernationView? = null

    /**
     * Each of first, second and third yields a StepState, and Done there means the step is absent
     * on this device.
     */
    val stepStates: StepStates by lazy { StepStates.get() }

    /**
     * Inflated once and kept for the fragment's lifetime. onResume looks up buttons in this same
     * instance, and setupViews adds it to the container, taking it from an earlier view's first.
     */
    val rootContainer: View by lazy {
        // With a null parent the layout root's own layout attributes are not applied, so addView
        // later gives it the container's default layout params.
        layoutInflater.inflate(R.layout.layout_service_guide_3_steps, null)
    }

    /**
     * Binds to the already created view through requireView, so it is only usable while the
     * fragment has a view.
     */
    override val binding: FragmentServiceGuideHowWorkStablyBinding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentServiceGuideHowWorkStablyBinding.bind(fragment.requireView())
    }

    override fun setupViews() {
        // The back icon goes through navigateBack, which shows the interstitial instead of leaving
        // directly.
        binding.layoutToolbar.ivLeft.onClick {
            navigateBack()
        }
        // Step 1
        stepStates.first().let { first ->
            if (first != StepState.Done) {
                // viewId picks which button in the shared step layout stands for this state.
                val step1Button = rootContainer.findViewById<View>(first.viewId())
                // When battery use is already allowed, the button becomes an "all allowed" label
                // tinted support_04 and gets no click action; the casts require that view to be a
                // MaterialButton.
                if (first is BatteryStep && isAllowed(requireContext())) {
                    step1Button.apply {
                        (step1Button as MaterialButton).text =
                            getString(R.string.service_all_has_allowed)
                        (step1Button as MaterialButton).backgroundTintList =
                            ColorStateList.valueOf(requireContext().getColor(R.color.support_04))
                    }
                } else step1Button.onClick { openSettingsFor(first) }
            }
        }

        // Step 2
        stepStates.second().let { second ->
            if (second != StepState.Done) {
                val step2Button = rootContainer.findViewById<View>(second.viewId())
                // Any step 2 state other than Done opens its settings through openSettingsFor.
                step2Button.onClick { openSettingsFor(second) }
            }
        }

        // Step 3
        stepStates.third().let { third ->
            if (third != StepState.Done) {
                val step3Button = rootContainer.findViewById<View>(third.viewId())
                step3Button.onClick { openSettingsFor(third) }
            }
        }
        // A step this device does not have (Done) is not shown.
        if (stepStates.second() == StepState.Done) rootContainer.findViewById<View>(R.id.layout_step_2).hide()
        if (stepStates.third() == StepState.Done) rootContainer.findViewById<View>(R.id.layout_step_3).hide()
        (rootContainer.parent as? ViewGroup)?.removeView(rootContainer)
        binding.layoutStepContainer.addView(rootContainer)
        // The status future completes asynchronously; the listener posts to the main executor, so
        // it runs after this method has assigned hibernationView below.
        val future = PackageManagerCompat.getUnusedAppRestrictionsStatus(requireContext())
        future.addListener({
            handleRestrictions(future.get())
        }, ContextCompat.getMainExecutor(requireContext()))
        hibernationView = DisableHibernationView(requireContext())
        // When steps 2 and 3 are both Done, only one step is shown, so way_2 is used; otherwise
        // way_3.
        val title =
            if (stepStates.second() == StepState.Done && stepStates.third() == StepState.Done) {
                getString(R.string.service_guide_way_2)
            } else {
                getString(R.string.service_guide_way_3)
            }
        hibernationView?.apply {
            // RomHelper supplies a string resource id, and its text fills the formatted
            // description.
            val steps = getString(RomHelper.getRecommendedSteps())
            binding.titleStep.text = title
            binding.findAndTurnOff.setFormattedDescription(
                context.getString(
                    UiStrings.service_pause_app_activity_if_unused_find_and_turn_off
                ), steps
            )
        }
        // Launches the same app details intent as the OpenAppInfo step.
        hibernationView?.binding?.openAppInfo?.onClick {
            requireActivity().startActivity(appDetailsIntent(requireActivity()))
        }
        // Added after rootContainer, so it follows the steps in the container's child order.
        binding.layoutStepContainer.addView(hibernationView)
    }

    /**
     * The when is exhaustive over the StepState cases; Done launches nothing.
     */
    fun openSettingsFor(state: StepState) {
        when (state) {
            is OpenSettings -> {
                requireActivity().startActivity(
                    Intent().apply {
                        action = Settings.ACTION_SETTINGS
                        // NEW_TASK replaces every other flag on this intent, since it assigns
                        // rather than adds.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            }

            is OpenAppInfo -> {
                requireActivity().startActivity(appDetailsIntent(requireActivity()))
            }

            is OpenNotifications -> {
                requireActivity().startActivity(
                    notificationSettingsIntent(
                        requireActivity()
                    )
                )
            }

            is BatteryStep -> {
                requireContext().run {
                    // These intents are probed in order; the first that resolves to any activity
                    // indicates the vendor pages exist, and then a fixed different intent is
                    // launched, not the probed one.
                    val intents = listOf(
                        Intent("miui.intent.action.OP_AUTO_START")
                            .addCategory(Intent.CATEGORY_DEFAULT),
                        Intent().setComponent(
                            ComponentName(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.autostart.AutoStartManagementActivity"
                            )
                        ),
                        Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST")
                            .addCategory(Intent.CATEGORY_DEFAULT),
                        Intent().setComponent(
                            ComponentName(
                                "com.miui.securitycenter",
                                "com.miui.powercenter.PowerSettings"
                            )
                        )
                    )
                    var intent: Intent? = null
                    for (i in intents) {
                        // From API 33 the overload taking ResolveInfoFlags is used; older versions
                        // take the int flags.
                        val activities = if (Build.VERSION.SDK_INT >= 33) {
                            packageManager.queryIntentActivities(
                                i,
                                PackageManager.ResolveInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                            )
                        } else {
                            packageManager.queryIntentActivities(i, PackageManager.GET_META_DATA)
                        }
                        if (activities.isNotEmpty()) {
                            // Mở MIUI App Battery Management
                            intent =
                                Intent("miui.intent.action.HIDDEN_APPS_CONFIG_ACTIVITY")
                            intent.setClassName(
                                "com.miui.powerkeeper",
                                "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
                            )
                            // Passes this app's own package name so the opened page can target it.
                            intent.putExtra("package_name", packageName)
                            break
                        }
                    }

                    // If no probe resolved, falls back to the standard request with a "package:"
                    // URI followed by this app's package name.
                    if (intent == null) {
                        intent = Intent(
                            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                            Uri.parse("package:$packageName")
                        )
                    }
                    // Called on the context received by run, not on the activity.
                    startActivity(intent)
                }
            }

            is AutoStartStep -> {
                AutoStartHelper.instance.openAutoStartSettings(requireContext())
            }

            StepState.Done -> {
                // no-op
            }
        }
    }

    override fun loadAds() {
        // The "service_guide_inline" key is shared with observeState and showInlineAds.
        adManager.preloadNative(requireActivity(), "service_guide_inline")
    }

    override fun observeState() {
        super.observeState()
        // Two collectors on the same ad event flow, one for the inline banner and one for the back
        // action.
        observeFlow(adManager.adEvents) {
            bindAdContainer(binding.layoutBannerNativeInline, it, "service_guide_inline")
        }
        // Back is handled once the back ad is closed, so the ad flow runs before navigation.
        observeFlow(adManager.adEvents) {
            bindActionResource(it, "act_back_service_guide_step") { handleBack() }
        }
    }

    override fun showInlineAds() {
        adManager.showBannerNative(requireActivity(), binding.layoutBannerNativeInline, "service_guide_inline")
        // Preloading here gives navigateBack an interstitial ready to show.
        adManager.preloadInterstitial(requireActivity(), "act_back_service_guide_step")
    }

    override fun navigateBack() {
        // Does not navigate itself; handleBack runs when the observer receives the
        // "act_back_service_guide_step" event.
        adManager.showInterstitial(requireActivity(), "act_back_service_guide_step")
    }

    override fun onApplyWindowInsets(
        v: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // system bars, display cutout and IME
        val inset1 = windowInsets.getInsets(655)
        // The top inset goes to the toolbar, while the root keeps its current top padding, so the
        // top inset is not applied twice.
        binding.layoutToolbar.setContentPadding(
            0,
            inset1.top,
            0,
            0
        )
        binding.root.updatePaddingRelative(
            start = inset1.left,
            top = binding.root.paddingTop,
            end = inset1.right,
            bottom = inset1.bottom
        )
        // CONSUMED stops these insets from being dispatched to child views again.
        return WindowInsetsCompat.CONSUMED
    }

    fun handleRestrictions(result: Int) {
        // ERROR and FEATURE_NOT_AVAILABLE hide the view. The API_30 and API_31 results (the
        // restrictions are on for this app) show it with its steps. Any unlisted code leaves the
        // view unchanged.
        when (result) {
            UnusedAppRestrictionsConstants.ERROR -> {
                Log.e("HIBERNATION", "ERROR")
                hibernationView?.hide()
                // ERROR both hides the view and clears its disabled state.
                hibernationView?.setIsDisable(false)
            }

            UnusedAppRestrictionsConstants.FEATURE_NOT_AVAILABLE -> {
                Log.e("HIBERNATION", "FEATURE_NOT_AVAILABLE")
                hibernationView?.hide()
            }

            UnusedAppRestrictionsConstants.DISABLED -> {
                Log.e("HIBERNATION", "DISABLED")
                // DISABLED keeps visibility as it is and marks the view disabled.
                hibernationView?.setIsDisable(true)

            }

            UnusedAppRestrictionsConstants.API_30_BACKPORT, UnusedAppRestrictionsConstants.API_30, UnusedAppRestrictionsConstants.API_31 -> {
                Log.e("HIBERNATION", "handleRestrictions $result")
                hibernationView?.show()
                hibernationView?.setIsDisable(false)
            }

            else -> {
                //do nothing
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeats the step 1 check from setupViews, so returning from settings with battery use
        // allowed turns the button into the label.
        stepStates.first().let { first ->
            if (first != StepState.Done) {
                val step1Button = rootContainer.findViewById<View>(first.viewId())
                if (first is BatteryStep && isAllowed(requireContext())) {
                    step1Button.apply {
                        (step1Button as MaterialButton).text =
                            getString(R.string.service_all_has_allowed)
                        (step1Button as MaterialButton).backgroundTintList =
                            ColorStateList.valueOf(requireContext().getColor(R.color.support_04))
                    }
                }
            }
        }
        // Queried again on every resume, because the user may have changed the setting while away.
        val future = PackageManagerCompat.getUnusedAppRestrictionsStatus(requireContext())
        future.addListener({
            handleRestrictions(future.get())
        }, ContextCompat.getMainExecutor(requireContext()))
    }
}
