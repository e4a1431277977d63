package daltevan

import android.content.Intent
import android.provider.Settings
import android.support.v4.media.session.k_2
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import app.home.lambda.BaseFragment
import app.home.lambda.ViewModelFactoryLambda
import app.home.lambda.ViewModelStoreProvider
import app.home.lambda.ViewModelStoreSupplier
import app.resource.R
import app.ui.resources.ViewIds
import app.devicelayout.DeviceProfile
import app.devicelayout.LayoutSteps
import app.devicelayout.StepsLayout
import app.devicelayout.TvStepsAltLayout
import app.devicelayout.TvStepsLayout
import app.devicelayout.TvStepsLayoutB
import com.elnetra.base.customviews.ToolbarLayout
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featurefirst.databinding.FragmentPelriTixPreventClosedByBatterySavingBinding
import com.elnetra.pelritix.customview.PelriTixCommonStepView
import ads.AdHelpers
import guidemodel.ServiceGuideViewModel
import viewmodels.ViewModelDelegate
import bindings.ViewBindings
import viewutils.onClick
import adcontrol.AdController
import viewbinding.ViewBindingDelegate
import guidetype.ServiceGuideType

class PelriTixPreventClosedFragment : BaseFragment(
    R.layout.fragment_service_guide_prevent_closed_by_battery_saving,
    9
) {
    /**
     * The lazy owner uses LazyThreadSafetyMode.NONE, so it must only be read from one thread. The
     * store, factory and extras all resolve through this same owner, so the view model is shared
     * with the parent fragment.
     */
    val pelriTixViewModel: ServiceGuideViewModel by run {
        // The view model lives in the parent fragment's store.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreProvider(FragmentLambda(this, 1), 8))
        ViewModelDelegate(
            ServiceGuideViewModel::class,
            ViewModelStoreSupplier(owner, 7),
            ViewModelFactoryLambda(8, this, owner),
            ViewModelExtrasLambda(owner)
        )
    }
    override val viewModel get() = pelriTixViewModel

    override val pelriTixType: ServiceGuideType = ServiceGuideType.PREVENT_CLOSED

    override val binding: FragmentPelriTixPreventClosedByBatterySavingBinding by ViewBindingDelegate(Binder())

    override fun loadInlineBanner() {
        AdHelpers.showInlineAd(
            nativeAdManager = unitResult,
            hostActivity = requireActivity(),
            unitKey = "service_guide_inline"
        )
    }

    override fun observeState() {
        super.observeState()
        // The inline and back results are observed with handler ids 0 and 1. The back handler in
        // turn completes through id 2.
        k_2.h(this, (unitResult as AdController).inlineResult, UiResourceHandler(this, 0))
        k_2.h(this, (unitResult as AdController).backResult, UiResourceHandler(this, 1))
    }

    override fun setupAds() {
        AdHelpers.loadInlineAd(
            nativeAdManager = unitResult,
            hostActivity = requireActivity(),
            unitKey = "service_guide_inline"
        )
        AdHelpers.showBackAd(
            nativeAdManager = unitResult,
            hostActivity = requireActivity(),
            unitKey = "act_back_service_guide_step"
        )
    }


    /**
     * Going back runs through the controller's back placement. The screen closes only once
     * onBackActionFinished is reached through UiResourceHandler id 2.
     */
    override fun navigateBack() {
        (unitResult as AdController).show(
            requireActivity(),
            "act_back_service_guide_step"
        )
    }

    override fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The top inset goes to the toolbar content, and the other sides pad the root. Returning
        // CONSUMED keeps child views from applying the same insets again.
        val bars = insets.getInsets(655)
        binding.layoutToolbar.setContentPadding(0, bars.top, 0, 0)
        binding.root.updatePaddingRelative(
            start = bars.left,
            bottom = bars.bottom, end = bars.right
        )
        return WindowInsetsCompat.CONSUMED
    }

    override fun setupSteps() {
        onClick(binding.layoutToolbar.ivLeft, FragmentLambda(this, 0))

        // With no layout for this device there are no steps to show, so the screen is left.
        val profile = DeviceProfile.getDefaultLayout() ?: return navigateBack()
        val stepLayout = LayoutInflater.from(requireContext()).inflate(profile.layoutResId, null)

        val main = profile.defaultLayout
        // PlainLayout has no clickable step view. Every other layout must contain a view with its
        // viewId, or the !! throws.
        if (main != LayoutSteps.PlainLayout) onClick(
            stepLayout.findViewById<PelriTixCommonStepView>(main.viewId)!!,
            StepClickHandler(this, main, 0)
        )
        val fallback = profile.fallbackLayout
        if (fallback != LayoutSteps.PlainLayout) {
            // The handler index is 0 for the main step and 1 for the fallback.
            onClick(stepLayout.findViewById<PelriTixCommonStepView>(fallback.viewId)!!, StepClickHandler(this, fallback, 1))
        }
        binding.layoutStepContainer.addView(stepLayout)
    }

    /**
     * Maps each step type to the settings screen it opens. PlainLayout does nothing.
     */
    fun handleSettingsAction(step: LayoutSteps) = when (step) {
        LayoutSteps.PlainLayout -> Unit
        is StepsLayout -> requireActivity().startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        is TvStepsAltLayout -> requireActivity().startActivity(k_2.s(requireActivity()))
        is TvStepsLayout -> requireActivity().startActivity(k_2.t(requireActivity()))
        is TvStepsLayoutB -> requireActivity().startActivity(Intent(Settings.ACTION_PRIVACY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * The root view must be a LinearLayoutCompat. Each missing child throws a NullPointerException
     * naming the id that was looked up.
     */
    class Binder : (Fragment) -> FragmentPelriTixPreventClosedByBatterySavingBinding {
        override fun invoke(fragment: Fragment): FragmentPelriTixPreventClosedByBatterySavingBinding {
            val view: View = fragment.requireView()
            val result = view.let {
                    val id = ViewIds.layout_banner_native_inline
                    val nativeLayout = ViewBindings.findChildViewById<BannerNativeContainerLayout>(id,it)
                    if(nativeLayout != null) {
                        val id = ViewIds.layout_step_container
                        val layoutContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(id,it)
                        if(layoutContainer != null) {
                            val id = ViewIds.layoutToolbar
                            val toolbarLayout = ViewBindings.findChildViewById<ToolbarLayout>(id,it)
                            if(toolbarLayout != null) {
                                FragmentPelriTixPreventClosedByBatterySavingBinding(view as LinearLayoutCompat, nativeLayout, layoutContainer, toolbarLayout)
                            } else {
                                // Here id is the toolbar id, because the inner declaration shadows
                                // the outer ones.
                                val resourceName = view.resources.getResourceName(id)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        } else {
                            // Here id is the step container id.
                            val resourceName = view.resources.getResourceName(id)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    } else {
                        val resourceName = view.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }

            }
            return result
        }
    }

}
