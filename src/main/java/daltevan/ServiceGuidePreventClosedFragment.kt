/*
 * Shows the prevent-closed step of the service guide and shares ServiceGuideViewModel with its
 * parent fragment. setupViews inflates the step layout for the device and gives each clickable
 * step a StepClickHandler, which calls back into handleSettingsAction to launch a settings screen.
 * loadAds preloads the ads, showInlineAds shows the inline banner, and navigateBack shows an
 * interstitial whose outcome reaches the handlers registered in observeState. Binder resolves the
 * binding lazily from the fragment's view.
 */
package daltevan

import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseFragment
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
import com.elnetra.featurefirst.databinding.FragmentServiceGuidePreventClosedByBatterySavingBinding
import com.elnetra.pelritix.customview.PelriTixCommonStepView
import pelritix.ServiceGuideViewModel
import androidx.lifecycle.ViewModelLazy as ViewModelDelegate
import androidx.viewbinding.ViewBindings
import app.ui.setClickAction
import app.ads.AdController
import by.kirich1409.viewbindingdelegate.viewBinding as ViewBindingDelegate
import guidetype.ServiceGuideType

/**
 * BaseFragment receives the layout id and the second argument and inflates the view from them.
 * Binder below expects that layout's root type and child ids.
 */
class ServiceGuidePreventClosedFragment : BaseFragment(
    R.layout.fragment_service_guide_prevent_closed_by_battery_saving,
    9
) {
    /**
     * The lazy owner uses LazyThreadSafetyMode.NONE, so it must only be read from one thread. The
     * store, factory and extras all resolve through this same owner, so the view model is shared
     * with the parent fragment.
     */
    val serviceGuideViewModel: ServiceGuideViewModel by run {
        // The view model lives in the parent fragment's store.
        val owner = lazy(LazyThreadSafetyMode.NONE) { FragmentLambda(this, 1).invoke() as ViewModelStoreOwner }
        ViewModelDelegate(
            ServiceGuideViewModel::class,
            { owner.value.viewModelStore },
            { (owner.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory },
            ViewModelExtrasLambda(owner)
        )
    }
    /**
     * A getter over the shared delegate. Base-class code that reads viewModel gets the same
     * parent-scoped instance instead of creating its own.
     */
    override val viewModel get() = serviceGuideViewModel

    /**
     * A constant override, so this screen's guide type never changes during the fragment's life.
     */
    override val serviceGuideType: ServiceGuideType = ServiceGuideType.PREVENT_CLOSED

    /**
     * The delegate runs Binder on first access, so the binding can be read only once the
     * fragment's view exists.
     */
    override val binding: FragmentServiceGuidePreventClosedByBatterySavingBinding by ViewBindingDelegate(Binder())

    /**
     * Uses the same placement name that loadAds preloads, so the inline native shown here is the
     * one already requested.
     */
    override fun showInlineAds() {
        adManager.showBannerNative(
            requireActivity(),
            binding.layoutBannerNativeInline,
            "service_guide_inline"
        )
    }

    override fun observeState() {
        // super runs first so that the base class's collectors are registered before the two
        // ad-event handlers are added.
        super.observeState()
        // The inline and back results are observed with handler ids 0 and 1. The back handler in
        // turn completes through id 2.
        observeFlow((adManager as AdController).adEvents, UiResourceHandler(this, 0))
        observeFlow((adManager as AdController).adEvents, UiResourceHandler(this, 1))
    }

    /**
     * Requests both placements this screen uses later: the inline native for showInlineAds and the
     * back interstitial for navigateBack.
     */
    override fun loadAds() {
        adManager.preloadNative(
            requireActivity(),
            "service_guide_inline"
        )
        adManager.preloadInterstitial(
            requireActivity(),
            "act_back_service_guide_step"
        )
    }


    /**
     * Going back runs through the controller's back placement. The screen closes only once
     * the view model's goBack is reached through UiResourceHandler id 2.
     */
    override fun navigateBack() {
        (adManager as AdController).showInterstitial(
            requireActivity(),
            "act_back_service_guide_step"
        )
    }

    /**
     * Only the bottom, left, right and top values read below are used. The root's top padding is
     * left unchanged because the toolbar takes that inset instead.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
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

    override fun setupViews() {
        binding.layoutToolbar.ivLeft.setClickAction { FragmentLambda(this, 0).invoke() }

        // With no layout for this device there are no steps to show, so the screen is left.
        val profile = DeviceProfile.getDefaultLayout() ?: return navigateBack()
        // Inflating with a null parent leaves the step layout detached and drops its root's
        // layout_ attributes. addView below attaches it with the container's default layout
        // params.
        val stepLayout = LayoutInflater.from(requireContext()).inflate(profile.layoutResId, null)

        // The profile names two layouts, a main one and a fallback. Both are looked up in the same
        // inflated view, and each gets its own click handler.
        val main = profile.defaultLayout
        // PlainLayout has no clickable step view. Every other layout must contain a view with its
        // viewId, or the !! throws.
        if (main != LayoutSteps.PlainLayout) stepLayout.findViewById<PelriTixCommonStepView>(main.viewId)!!.setClickAction(
            StepClickHandler(this, main, 0)
        )
        val fallback = profile.fallbackLayout
        if (fallback != LayoutSteps.PlainLayout) {
            // The handler index is 0 for the main step and 1 for the fallback.
            stepLayout.findViewById<PelriTixCommonStepView>(fallback.viewId)!!.setClickAction(StepClickHandler(this, fallback, 1))
        }
        // The view is added only after both click handlers are set. When there is no profile, the
        // early return above means nothing is added.
        binding.layoutStepContainer.addView(stepLayout)
    }

    /**
     * Maps each step type to the settings screen it opens. PlainLayout does nothing.
     */
    fun handleSettingsAction(step: LayoutSteps) = when (step) {
        // The when is the function's value, so it must be exhaustive, and a new LayoutSteps kind
        // will not compile until it gets a branch here. Only the two intents built inline add
        // FLAG_ACTIVITY_NEW_TASK; the helper-built ones are passed on as returned.
        LayoutSteps.PlainLayout -> Unit
        is StepsLayout -> requireActivity().startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        is TvStepsAltLayout -> requireActivity().startActivity(appDetailsIntent(requireActivity()))
        is TvStepsLayout -> requireActivity().startActivity(notificationSettingsIntent(requireActivity()))
        is TvStepsLayoutB -> requireActivity().startActivity(Intent(Settings.ACTION_PRIVACY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * The root view must be a LinearLayoutCompat. Each missing child throws a NullPointerException
     * naming the id that was looked up.
     */
    class Binder : (Fragment) -> FragmentServiceGuidePreventClosedByBatterySavingBinding {
        /**
         * Checks the banner, then the step container, then the toolbar, and throws for the first
         * one missing. The root is cast only after all three are found.
         */
        override fun invoke(fragment: Fragment): FragmentServiceGuidePreventClosedByBatterySavingBinding {
            // requireView throws IllegalStateException when the fragment has no view, so the
            // binding is usable only while the view exists.
            val view: View = fragment.requireView()
            val result = view.let {
                    val id = ViewIds.layout_banner_native_inline
                    val nativeLayout = ViewBindings.findChildViewById<BannerNativeContainerLayout>(it,id)
                    if(nativeLayout != null) {
                        val id = ViewIds.layout_step_container
                        val layoutContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(it,id)
                        if(layoutContainer != null) {
                            val id = ViewIds.layoutToolbar
                            val toolbarLayout = ViewBindings.findChildViewById<ToolbarLayout>(it,id)
                            if(toolbarLayout != null) {
                                // Throws ClassCastException if the layout root is not a
                                // LinearLayoutCompat.
                                FragmentServiceGuidePreventClosedByBatterySavingBinding(view as LinearLayoutCompat, nativeLayout, layoutContainer, toolbarLayout)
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
                        // Only the outermost id is in scope on this branch, so id is the banner
                        // native id.
                        val resourceName = view.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }

            }
            return result
        }
    }

}
