package app.pelritix

import adcontrol.AdController
import adext.loadBanner
import adext.requestBanner
import adext.showInterstitial
import android.support.v4.media.session.k_2
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.home.lambda.BasePelriTixFragment
import app.home.lambda.ViewModelFactorySupplier
import app.home.lambda.ViewModelStoreProvider
import app.home.lambda.ViewModelStoreSupplier
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentPelriTixHowSaveBatteryBinding
import screen.Screen
import pelritix.PelriTixViewModel
import viewbinding.ViewBindingDelegate
import viewext.onceClick
import viewmodel.BaseViewModel

/**
 * "How to save battery" service guide screen, with an inline banner and an action ad shown on back.
 */
class PelriTixHowSaveBatteryFragment :
    BasePelriTixFragment(R.layout.fragment_service_guide_how_save_battery, 6) {

    // The parent fragment as view-model owner, resolved on first use.
    private val viewModelOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelStoreProvider(PelriTixAction(this, PelriTixAction.K_VIEW_MODEL_OWNER), 5)
    )
    // -- ViewModel (scoped to the parent fragment) ------------------------------
    val viewModel: PelriTixViewModel by createViewModelLazy(
        PelriTixViewModel::class,
        storeProducer = ViewModelStoreSupplier(viewModelOwner, 4),
        extrasProducer = LazyOwnerExtrasProvider(viewModelOwner),
        factoryProducer = ViewModelFactorySupplier(5, this, viewModelOwner)
    )

    // -- Screen metadata --------------------------------------------------------
    override val screenName: Screen = Screen.SERVICE_HOW_SAVE_BATTERY
    /**
     * Hands the shared, parent-scoped view model to the base class.
     */
    override fun baseViewModel(): BaseViewModel = viewModel

    // -- View binding -----------------------------------------------------------
    override val binding: FragmentPelriTixHowSaveBatteryBinding by ViewBindingDelegate(PelriTixBinder())

    override fun loadAds() {
        // Both ads are requested up front so the banner and the back action ad are ready before
        // they are needed.
        controller().requestBanner(requireActivity(), "service_guide_inline")
        controller().showInterstitial(requireActivity(), "act_back_service_guide_step")
    }

    override fun loadInlineAd() {
        // Uses the same placement name as the request in loadAds, so the two must stay in step.
        controller().loadBanner(requireActivity(), "service_guide_inline")
    }

    override fun observeAds() {
        // The base observers are kept; this screen adds its own banner and action streams on top.
        super.observeAds()
        // Banner updates are drawn into the inline banner container on this screen.
        k_2.h(
            this, (controller() as AdController).bannerState,
            PelriTixUiHandler(this, PelriTixUiHandler.K_BANNER)
        )
        // Action ad results run through runAction, which ends in viewModel.onActionFinished.
        k_2.h(
            this, (controller() as AdController).actionState,
            PelriTixUiHandler(this, PelriTixUiHandler.K_ACTIONS)
        )
    }
    override fun setupListeners() {
        // Back from the toolbar shows the action ad rather than leaving directly.
        binding.layoutToolbar.ivLeft.onceClick(PelriTixAction(this, PelriTixAction.K_BACK))
    }

    // -- Navigation -------------------------------------------------------------
    override fun goBack() {
        (controller() as AdController).showActionAd(requireActivity(), "act_back_service_guide_step")
    }

    // Binds the fragment's view; throws if a required child view is missing.
    private class PelriTixBinder : (Fragment) -> FragmentPelriTixHowSaveBatteryBinding {
        /**
         * Needs the view to exist, so the binding is valid only between view creation and
         * destruction.
         */
        override fun invoke(fragment: Fragment): FragmentPelriTixHowSaveBatteryBinding =
            FragmentPelriTixHowSaveBatteryBinding.bind(fragment.requireView())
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
