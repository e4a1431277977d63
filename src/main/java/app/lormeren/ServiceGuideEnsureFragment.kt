/*
 * Shows one step of the service guide built from a layout chosen for the device's vendor:
 * setupViews detects the vendor, inflates that layout, loads its images with Glide at sizes
 * derived from the screen width, and appends it to the step container. The view model comes from
 * the parent fragment's store, so any fragment asking the same parent for ServiceGuideViewModel
 * gets the same instance. Ads run in three stages: loadAds preloads both placements, observeState
 * routes ad events to ServiceGuideCallback, and navigateBack shows the back interstitial, whose
 * events kind 1 passes to bindActionResource with a goBack step.
 */
package app.lormeren

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.ads.AdController
import app.base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding as FragmentViewBinding
import app.display.ScreenUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.resource.R.dimen as DimenRes
import app.resource.R.drawable as DrawableRes
import app.resource.R.layout as LayoutRes
import app.resource.ViewIds
import guidetype.ServiceGuideType as ScreenContent
import app.ui.setClickAction
import app.ui.resources.ViewIds as UiViewIds
import androidx.lifecycle.ViewModelLazy as FragmentViewModelLazy
import com.elnetra.base.customviews.ToolbarLayout
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featurefirst.databinding.FragmentServiceGuideEnsureAppNotAccidentallyClosedBinding
import device.guide.VendorGuide
import pelritix.ServiceGuideViewModel
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KProperty

/**
 * Every member that reads binding needs the fragment's view to exist, because ViewBindingFactory
 * builds the binding from requireView.
 */
class ServiceGuideEnsureFragment : BaseFragment(LayoutRes.fragment_service_guide_ensure_app_not_accidentally_closed, 5) {

    /**
     * The view model is scoped to the parent fragment, which is resolved on first use.
     * requireParentFragment throws if this fragment has no parent.
     */
    private val ownerLazy = ServiceGuideThunk(1, this).let { ownerProducer ->
        lazy(LazyThreadSafetyMode.NONE) { ownerProducer.invoke() as Fragment }
    }
    /**
     * The store, the factory and the extras all come from that same parent.
     */
    val viewModelDelegate = FragmentViewModelLazy(
        ServiceGuideViewModel::class,
        { ownerLazy.value.viewModelStore },
        { ownerLazy.value.defaultViewModelProviderFactory },
        DefaultExtrasLambda(ownerLazy),
    )
    /**
     * Fixed at HOW_TO_USE for every instance; serviceGuideType returns it.
     */
    private val guideType: ScreenContent = ScreenContent.HOW_TO_USE
    /**
     * The delegate calls ViewBindingFactory on this fragment when binding is read, rather than
     * inflating a layout itself.
     */
    private val bindingDelegate = FragmentViewBinding(ViewBindingFactory())

    /**
     * PROPERTIES[0] is the KProperty of this same property, which the delegate's getValue takes as
     * its second argument.
     */
    override val binding: FragmentServiceGuideEnsureAppNotAccidentallyClosedBinding
        get() = bindingDelegate.getValue(this, PROPERTIES[0])

    /**
     * The first read resolves the parent; later reads return the same ServiceGuideViewModel from
     * the parent's store.
     */
    override val viewModel: ServiceGuideViewModel
        get() = viewModelDelegate.value

    override val serviceGuideType: ScreenContent
        get() = guideType

    /**
     * Shows the inline placement directly, while ServiceGuideCallback kind 0 also passes each ad
     * event to bindAdContainer under the same placement name.
     */
    override fun showInlineAds() {
        adManager.showBannerNative(requireActivity(), binding.layoutBannerNativeInline, "service_guide_inline")
    }

    override fun observeState() {
        super.observeState()
        // Both observers collect the same adEvents flow, so every event reaches both handlers, and
        // each passes its own placement name to the fragment.
        observeFlow((adManager as AdController).adEvents, ServiceGuideCallback(0, this))
        observeFlow((adManager as AdController).adEvents, ServiceGuideCallback(1, this))
    }

    /**
     * This uses the same placement that loadAds preloads.
     */
    override fun navigateBack() {
        (adManager as AdController).showInterstitial(requireActivity(), "act_back_service_guide_step")
    }

    override fun setupViews() {
        // The left toolbar icon reaches navigateBack through ServiceGuideThunk kind 0, the same
        // call made when no vendor is found.
        binding.layoutToolbar.ivLeft.setClickAction { ServiceGuideThunk(0, this).invoke() }
        val vendor = VendorGuide.detect()
        // With no recognised vendor there are no instructions to show. The screen goes straight
        // into the back flow, before any vendor view is touched.
        if (vendor == null) {
            // Only the back interstitial is requested here; ivRecent gets no vendor icon and the
            // step container gets no instruction view.
            navigateBack()
            return
        }
        binding.ivRecent.setImageResource(vendor.getIconRes())
        // A null parent means the XML root's layout params are not applied here. The view is added
        // to layoutStepContainer only after its images are queued.
        val instructionView = LayoutInflater.from(requireContext()).inflate(vendor.getLayoutRes(), null as android.view.ViewGroup?)
        // Vendor layouts may lack some of these views, so each one is null-checked below.
        // wallpaperRecent is used without a check, so every vendor layout must contain it.
        val homeScreenBg = instructionView.findViewById<AppCompatImageView>(ViewIds.iv_home_screen)
        val homeScreenStep3 = instructionView.findViewById<AppCompatImageView>(ViewIds.iv_home_screen_step3)
        val wallpaperRecent = instructionView.findViewById<AppCompatImageView>(ViewIds.iv_wallpaper_recent_app)
        wallpaperRecent.setImageResource(vendor.getIconRes())
        val wallpaperBlur = instructionView.findViewById<AppCompatImageView>(ViewIds.iv_wallpaper)
        val wallpaperStep3 = instructionView.findViewById<AppCompatImageView>(ViewIds.iv_wallpaper_step_3)
        // On a 1080 px wide screen this gives 540, so the images are requested at 540x1080.
        val screenWidth = ScreenUtils.screenWidth(requireActivity()) / 2
        // At density 2.75, 128dp is 352 px, so 1080 - 352 = 728 and the request is 728x1456.
        val screenWidthFull = ScreenUtils.screenWidth(requireActivity()) - resources.getDimensionPixelSize(DimenRes._128dp)

        // override caps the decoded size and keeps the height at twice the width.
        if (homeScreenBg != null) {
            // Glide.with(this) ties the request to this fragment's lifecycle, so it is paused and
            // cleared along with the fragment.
            ImageLoader.with(this)
                .load(DrawableRes.bg_home_screen)
                .centerCrop()
                .override(screenWidth, screenWidth * 2)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(homeScreenBg)
        }

        // The same request as for homeScreenBg, aimed at the step 3 copy of the home screen image.
        if (homeScreenStep3 != null) {
            ImageLoader.with(this)
                .load(DrawableRes.bg_home_screen)
                .centerCrop()
                .override(screenWidth, screenWidth * 2)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(homeScreenStep3)
        }

        // Sized from screenWidthFull rather than half the width, so this is the 728x1456 request
        // from the example above.
        if (wallpaperBlur != null) {
            ImageLoader.with(this)
                .load(DrawableRes.bg_service_guide_wallpaper_blur)
                .centerCrop()
                .override(screenWidthFull, screenWidthFull * 2)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(wallpaperBlur)
        }

        if (wallpaperStep3 != null) {
            // Step 3 uses a 1.5 ratio: 728 becomes 1092, and toInt truncates any fraction.
            ImageLoader.with(this)
                .load(DrawableRes.bg_service_guide_wallpaper_blur_haft)
                .centerCrop()
                .override(screenWidthFull, (screenWidthFull * 1.5).toInt())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(wallpaperStep3)
        }

        wallpaperRecent.setImageResource(vendor.getIconRes())
        // addView without layout params makes the container generate default ones, since inflating
        // with a null parent kept none.
        binding.layoutStepContainer.addView(instructionView)
    }

    /**
     * With a 48 px top inset and a 24 px bottom inset, the toolbar content gets 48 px of top
     * padding and the root 24 px at the bottom, with the left and right insets on its sides.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // inset type mask: system bars, IME, display cutout and system overlays
        val insets: Insets = windowInsets.getInsets(655)
        // The top inset pads only the toolbar content. The root takes the sides and bottom and
        // keeps its own top padding.
        binding.layoutToolbar.setContentPadding(0, insets.top, 0, 0)
        binding.root.setPaddingRelative(insets.left, binding.root.paddingTop, insets.right, insets.bottom)
        // CONSUMED keeps child views from applying the same insets again.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Both placements are loaded up front so they are ready when shown.
     */
    override fun loadAds() {
        // These placement names match showInlineAds, navigateBack and ServiceGuideCallback, which
        // ties each preload to its later show and to its events.
        adManager.preloadNative(requireActivity(), "service_guide_inline")
        adManager.preloadInterstitial(requireActivity(), "act_back_service_guide_step")
    }

    /**
     * Builds the binding from the view that already exists, finding four children by id and
     * casting the root, instead of inflating anything.
     */
    private class ViewBindingFactory : Function1<Fragment, FragmentServiceGuideEnsureAppNotAccidentallyClosedBinding> {
        override fun invoke(fragment: Fragment): FragmentServiceGuideEnsureAppNotAccidentallyClosedBinding {
            // requireView throws when no view exists. Each missing required child throws an
            // exception that names its resource, and the root must be a LinearLayoutCompat.
            val root = fragment.requireView()
            // id is reassigned before each lookup, so the exception text names the resource that
            // was missing.
            var id = UiViewIds.iv_recent
            // findChildViewById searches the root's children and their descendants; a missing view
            // yields null, which the elvis operator turns into the exception.
            val ivRecent = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
            id = UiViewIds.layout_banner_native_inline
            val bannerView = ViewBindings.findChildViewById<View>(root, id) as BannerNativeContainerLayout? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
            id = UiViewIds.layout_step_container
            val stepContainer = ViewBindings.findChildViewById<View>(root, id) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
            id = UiViewIds.layoutToolbar
            val toolbarLayout = ViewBindings.findChildViewById<View>(root, id) as ToolbarLayout? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
            return FragmentServiceGuideEnsureAppNotAccidentallyClosedBinding(
                root as LinearLayoutCompat,
                ivRecent,
                bannerView,
                stepContainer,
                toolbarLayout
            )
        }
    }

    /**
     * Built once for the class, so every instance passes the same KProperty to the delegate.
     */
    companion object {
        /**
         * Holds the property passed to the binding delegate's getValue.
         */
        private val PROPERTIES: Array<KProperty<*>> = arrayOf(
            ServiceGuideEnsureFragment::binding
        )
    }
}
