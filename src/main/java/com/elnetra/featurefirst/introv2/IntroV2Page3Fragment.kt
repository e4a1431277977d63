/*
 * Shows the third page of the V2 intro: a background and a phone image loaded with Glide, plus a
 * bottom native ad. The overridden hooks load the "intro_v2_bottom" ad, re-check on each ad-state
 * value whether the ad may be shown on page 3, and log a one-time first-open event when the page
 * resumes. The ViewModel is shared with the host activity.
 */
package com.elnetra.featurefirst.introv2

import analytics.logEvent
import app.ads.AdController
import by.kirich1409.viewbindingdelegate.viewBinding
import intro.collectWithLifecycle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.FragmentIntroV2Page3Binding
import intro.BaseIntroFragment
import intro.IntroV2ViewModel as IntroV2Page3ViewModel
import app.adconfig.RemoteAdConfigProvider
import screen.ScreenType
import androidx.lifecycle.ViewModel as BaseViewModel

class IntroV2Page3Fragment : BaseIntroFragment(R.layout.fragment_intro_v2_page_3, 3) {
    override val screenType = ScreenType.NONE

    /**
     * The factory binds to the fragment's existing view through requireView, so the binding may
     * only be read once the view exists; before that, requireView throws IllegalStateException.
     */
    override val binding by viewBinding(IntroV2Page3BindingFactory())
    override val pageNumber: Int
        get() = 3

    /**
     * Held per fragment instance, so a recreated fragment starts at false and may log the
     * first-open event again.
     */
    private var firstOpenTracked = false

    private val viewModel: IntroV2Page3ViewModel by activityViewModels()
    override fun getViewModelForLoading(): BaseViewModel = viewModel

    override fun setupObservers() {
        super.setupObservers()
        val controller = ads as AdController
        // Each collected adState value, whatever it is, re-runs showAdsIfNeeded, so the banner is
        // retried as the ad state changes.
        collectWithLifecycle(controller.adState) { showAdsIfNeeded() }
    }

    override fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Returning CONSUMED stops the insets from being dispatched on to this fragment's child
        // views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun hasStatusBarInset() = false

    override fun onResume() {
        super.onResume()
        // destroyed is a companion flag and stays true once any intro activity is
        // destroyed. After that, this event is no longer logged.
        if (!IntroV2Activity.destroyed && !firstOpenTracked) {
            firstOpenTracked = true
            analytics.logEvent("first_open_3_intro_in_page_3")
        }
    }

    override fun setupImages() {
        Glide.with(this)
            .load(R.drawable.bg_intro_3)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.ivIntroduction)

        Glide.with(this)
            .load(R.drawable.ic_intro_page_3_phone)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.ivIntroductionPhone)
    }

    override fun loadScreenAd() {
        (ads as AdController).loadAd(
            requireActivity(),
            "intro_v2_bottom"
        )
    }

    override fun showAdsIfNeeded() {
        val config = (remoteConfig as RemoteAdConfigProvider).getConfigIntroductionScreen()
        // Shown only when remote config lists this page: positions [1, 3] show the banner here,
        // while [2] does not.
        if (config.v2AdPagePositions.contains(pageNumber)) {
            ads.showBannerNative(requireActivity(), binding.layoutBannerNative, "intro_v2_bottom")
        }
    }

    class IntroV2Page3BindingFactory : (Fragment) -> FragmentIntroV2Page3Binding {
        override fun invoke(fragment: Fragment): FragmentIntroV2Page3Binding {
            val view = fragment.requireView()
            return FragmentIntroV2Page3Binding.bind(view)
        }
    }
}
