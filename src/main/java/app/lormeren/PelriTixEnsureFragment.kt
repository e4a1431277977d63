package app.lormeren

import android.support.v4.media.session.observe
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.adhelpers.loadBack
import app.adhelpers.loadInline
import app.adhelpers.showInline
import app.ads.AdController
import app.base.BaseFragment
import app.delegate.FragmentViewBinding
import app.display.ScreenUtils
import app.imagecache.ImageScaleOptions
import app.imageloader.ImageLoader
import app.imagetransition.ImageTransformOptions
import app.resource.DimenRes
import app.resource.DrawableRes
import app.resource.LayoutRes
import app.resource.ViewIds
import app.screen.BaseViewModel
import app.screen2.ScreenContent
import app.ui.ViewUtils
import app.ui.resources.ViewIds as UiViewIds
import app.viewlookup.ViewLookup
import app.viewmodel.FragmentViewModelLazy
import com.elnetra.base.customviews.ToolbarLayout
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featurefirst.databinding.FragmentPelriTixEnsureAppNotAccidentallyClosedBinding
import device.guide.VendorGuide
import pelritix.GuideController
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KProperty

class PelriTixEnsureFragment : BaseFragment(LayoutRes.fragment_service_guide_ensure_app_not_accidentally_closed, 5) {

    /**
     * The view model is scoped to the parent fragment, which is resolved on first use.
     * requireParentFragment throws if this fragment has no parent.
     */
    private val ownerLazy = PelriTixThunk(1, this).let { ownerProducer ->
        lazy(LazyThreadSafetyMode.NONE) { ownerProducer.invoke() as Fragment }
    }
    /**
     * The store, the factory and the extras all come from that same parent.
     */
    val viewModelDelegate = FragmentViewModelLazy(
        GuideController::class,
        { ownerLazy.value.viewModelStore },
        { ownerLazy.value.defaultViewModelProviderFactory },
        DefaultExtrasLambda(ownerLazy),
    )
    private val guideType: ScreenContent = ScreenContent.HOW_TO_USE
    private val bindingDelegate = FragmentViewBinding(ViewBindingFactory())

    override val binding: FragmentPelriTixEnsureAppNotAccidentallyClosedBinding
        get() = bindingDelegate.getValue(this, PROPERTIES[0])

    override val viewModel: BaseViewModel
        get() = viewModelDelegate.value

    override val guideType2: ScreenContent
        get() = guideType

    override fun loadInlineAd() {
        adManager.showInline(requireActivity(), "service_guide_inline")
    }

    override fun observeEvents() {
        super.observeEvents()
        observe(this, (adManager as AdController).inlineEvents, PelriTixCallback(0, this))
        observe(this, (adManager as AdController).backEvents, PelriTixCallback(1, this))
    }

    /**
     * This uses the same placement that loadAds preloads.
     */
    override fun openStepGuide() {
        (adManager as AdController).showBackStep(requireActivity(), "act_back_service_guide_step")
    }

    override fun setupImages() {
        ViewUtils.setClickAction(binding.layoutToolbar.ivLeft, PelriTixThunk(0, this))
        val vendor = VendorGuide.VendorDetector.detect()
        // With no recognised vendor there are no instructions to show. The screen goes straight
        // into the back flow, before any vendor view is touched.
        if (vendor == null) {
            openStepGuide()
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
            ImageLoader.with(this)
                .load(DrawableRes.bg_home_screen)
                .centerCrop()
                .override(screenWidth, screenWidth * 2)
                .fitCenter()
                .diskCacheStrategy(ImageScaleOptions.DEFAULT)
                .placeholder(ImageTransformOptions.defaultOptions())
                .into(homeScreenBg)
        }

        if (homeScreenStep3 != null) {
            ImageLoader.with(this)
                .load(DrawableRes.bg_home_screen)
                .centerCrop()
                .override(screenWidth, screenWidth * 2)
                .fitCenter()
                .diskCacheStrategy(ImageScaleOptions.DEFAULT)
                .placeholder(ImageTransformOptions.defaultOptions())
                .into(homeScreenStep3)
        }

        if (wallpaperBlur != null) {
            ImageLoader.with(this)
                .load(DrawableRes.bg_service_guide_wallpaper_blur)
                .centerCrop()
                .override(screenWidthFull, screenWidthFull * 2)
                .fitCenter()
                .diskCacheStrategy(ImageScaleOptions.DEFAULT)
                .placeholder(ImageTransformOptions.defaultOptions())
                .into(wallpaperBlur)
        }

        if (wallpaperStep3 != null) {
            // Step 3 uses a 1.5 ratio: 728 becomes 1092, and toInt truncates any fraction.
            ImageLoader.with(this)
                .load(DrawableRes.bg_service_guide_wallpaper_blur_haft)
                .centerCrop()
                .override(screenWidthFull, (screenWidthFull * 1.5).toInt())
                .fitCenter()
                .diskCacheStrategy(ImageScaleOptions.DEFAULT)
                .placeholder(ImageTransformOptions.defaultOptions())
                .into(wallpaperStep3)
        }

        wallpaperRecent.setImageResource(vendor.getIconRes())
        binding.layoutStepContainer.addView(instructionView)
    }

    override fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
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
        adManager.loadInline(requireActivity(), "service_guide_inline")
        adManager.loadBack(requireActivity(), "act_back_service_guide_step")
    }

    private class ViewBindingFactory : Function1<Fragment, FragmentPelriTixEnsureAppNotAccidentallyClosedBinding> {
        override fun invoke(fragment: Fragment): FragmentPelriTixEnsureAppNotAccidentallyClosedBinding {
            // requireView throws when no view exists. Each missing required child throws an
            // exception that names its resource, and the root must be a LinearLayoutCompat.
            val root = fragment.requireView()
            var id = UiViewIds.iv_recent
            val ivRecent = ViewLookup.findChild(id, root) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
            id = UiViewIds.layout_banner_native_inline
            val bannerView = ViewLookup.findChild(id, root) as BannerNativeContainerLayout? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
            id = UiViewIds.layout_step_container
            val stepContainer = ViewLookup.findChild(id, root) as LinearLayoutCompat? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
            id = UiViewIds.layoutToolbar
            val toolbarLayout = ViewLookup.findChild(id, root) as ToolbarLayout? ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
            return FragmentPelriTixEnsureAppNotAccidentallyClosedBinding(
                root as LinearLayoutCompat,
                ivRecent,
                bannerView,
                stepContainer,
                toolbarLayout
            )
        }
    }

    companion object {
        /**
         * Holds the property passed to the binding delegate's getValue.
         */
        private val PROPERTIES: Array<KProperty<*>> = arrayOf(
            PelriTixEnsureFragment::binding
        )
    }
}
