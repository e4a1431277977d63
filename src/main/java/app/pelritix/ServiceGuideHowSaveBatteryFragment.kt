/*
 * Shows the battery-saving service guide step and ties its ads to the lifecycle hooks of the base
 * fragment. The view model is shared with the parent fragment: viewModelOwner finds that parent
 * through ServiceGuideAction, and the store, extras and factory given to createViewModelLazy all
 * come from it. loadAds preloads an inline native ad and the back interstitial by placement name,
 * and showInlineAds and the K_BANNER handler draw the banner. A toolbar back click calls
 * navigateBack, which shows the interstitial, and the K_ACTIONS handler ends that flow with
 * viewModel.goBack. Window insets are split between the toolbar and the root padding.
 */
package app.pelritix

import app.ads.AdController
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.base.BaseFragment as BaseServiceGuideFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentServiceGuideHowSaveBatteryBinding
import guidetype.ServiceGuideType as Screen
import pelritix.ServiceGuideViewModel
import by.kirich1409.viewbindingdelegate.viewBinding as ViewBindingDelegate
import app.ui.setClickAction

/**
 * "How to save battery" service guide screen, with an inline banner and an action ad shown on back.
 */
class ServiceGuideHowSaveBatteryFragment :
    BaseServiceGuideFragment(R.layout.fragment_service_guide_how_save_battery, 6) {

    // The parent fragment as view-model owner, resolved on first use.
    private val viewModelOwner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) {
        // Resolving on first use rather than at construction matters, because
        // requireParentFragment throws while this fragment has no parent; reading viewModel before
        // then throws the same way.
        ServiceGuideAction(this, ServiceGuideAction.K_VIEW_MODEL_OWNER).invoke() as ViewModelStoreOwner
    }
    // -- ViewModel (scoped to the parent fragment) ------------------------------
    override val viewModel: ServiceGuideViewModel by createViewModelLazy(
        ServiceGuideViewModel::class,
        storeProducer = { viewModelOwner.value.viewModelStore },
        extrasProducer = LazyOwnerExtrasProvider(viewModelOwner),
        factoryProducer = { (viewModelOwner.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory }
    )

    // -- Screen metadata --------------------------------------------------------
    override val serviceGuideType: Screen = Screen.SERVICE_HOW_SAVE_BATTERY

    // -- View binding -----------------------------------------------------------
    override val binding: FragmentServiceGuideHowSaveBatteryBinding by ViewBindingDelegate(ServiceGuideBinder())

    override fun loadAds() {
        // Both ads are requested up front so the banner and the back action ad are ready before
        // they are needed.
        adManager.preloadNative(requireActivity(), "service_guide_inline")
        // The same placement name is shown by navigateBack and passed to bindActionResource, so
        // all three must match or the back flow never completes.
        adManager.preloadInterstitial(requireActivity(), "act_back_service_guide_step")
    }

    override fun showInlineAds() {
        // Uses the same placement name as the request in loadAds, so the two must stay in step.
        adManager.showBannerNative(requireActivity(), binding.layoutBannerNativeInline, "service_guide_inline")
    }

    /**
     * Both collectors read the same adEvents flow; they are told apart only by the handler kind
     * and the placement name each passes on.
     */
    override fun observeState() {
        // The base observers are kept; this screen adds its own banner and action streams on top.
        super.observeState()
        // Banner updates are drawn into the inline banner container on this screen.
        observeFlow(
            (adManager as AdController).adEvents,
            ServiceGuideUiHandler(this, ServiceGuideUiHandler.K_BANNER)
        )
        // Action ad results run through bindActionResource, which ends in viewModel.goBack.
        observeFlow(
            (adManager as AdController).adEvents,
            ServiceGuideUiHandler(this, ServiceGuideUiHandler.K_ACTIONS)
        )
    }
    /**
     * The click goes through the K_BACK branch of ServiceGuideAction into navigateBack, and the
     * screen is left only when the action result reaches ServiceGuideUiHandler.
     */
    override fun setupViews() {
        // Back from the toolbar shows the action ad rather than leaving directly.
        binding.layoutToolbar.ivLeft.setClickAction { ServiceGuideAction(this, ServiceGuideAction.K_BACK).invoke() }
    }

    // -- Navigation -------------------------------------------------------------
    override fun navigateBack() {
        (adManager as AdController).showInterstitial(requireActivity(), "act_back_service_guide_step")
    }

    // Binds the fragment's view; throws if a required child view is missing.
    private class ServiceGuideBinder : (Fragment) -> FragmentServiceGuideHowSaveBatteryBinding {
        /**
         * Needs the view to exist, so the binding is valid only between view creation and
         * destruction.
         */
        override fun invoke(fragment: Fragment): FragmentServiceGuideHowSaveBatteryBinding =
            FragmentServiceGuideHowSaveBatteryBinding.bind(fragment.requireView())
    }

    // Pushes the top inset into the toolbar and the side and bottom insets into the root layout.
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) = with(binding) {
        // Each side is taken from the combined insets of the type mask 655.
        val navInsets = insets.getInsets(655)
        // Only the top inset goes to the toolbar so its content clears the status area.
        layoutToolbar.setContentPadding(0, navInsets.top, 0, 0)
        // Top padding is kept as is, since the toolbar already takes the top inset.
        root.setPaddingRelative(
            navInsets.left, root.paddingTop,
            navInsets.right, navInsets.bottom
        )
        // Consumed insets stop child views from applying them a second time.
        WindowInsetsCompat.CONSUMED
    }
}
