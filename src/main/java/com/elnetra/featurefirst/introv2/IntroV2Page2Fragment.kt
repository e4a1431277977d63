/*
 * The second intro v2 page, built like the first: its own picture, cropped and faded in, and a
 * bottom ad sharing the intro_v2_bottom placement with page 1. The ad is requested only when
 * v2AdPagePositions contains 2, and it is placed by bindAd each time the controller's adState
 * emits. A page-2 event is logged on the first resume of each instance, unless
 * IntroV2Activity.destroyed is set.
 */
package com.elnetra.featurefirst.introv2

import app.ads.AdController as AdsManagerImpl
import intro.collectWithLifecycle
import intro.collectNativeAd
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.FragmentIntroV2Page2Binding
import screen.ScreenType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import intro.BaseIntroductionFragmentV2
import intro.IntroV2ViewModel
import app.adconfig.RemoteAdConfigProvider as AppRemoteConfig
import analytics.logEvent

class IntroV2Page2Fragment : BaseIntroductionFragmentV2(R.layout.fragment_intro_v2_page_2, 2) {
    override val viewModel: IntroV2ViewModel by activityViewModels()
    override val adType: ScreenType = ScreenType.NONE
    override val introductionPosition: Int
        get() = 2

    override val binding: FragmentIntroV2Page2Binding by viewBinding(FragmentIntroV2Page2Binding::bind)

    var pageTracked = false
    /**
     * The check and set happen together on the main thread, so repeated resumes of one instance
     * log once.
     */
    override fun onResume() {
        super.onResume()
        if (!IntroV2Activity.destroyed && !pageTracked) {
            pageTracked = true
            analytics.logEvent("first_open_3_intro_in_page_2")
        }
    }

    override fun onObserver() {
        super.onObserver()
        val adsManager = adsManager as AdsManagerImpl
        collectWithLifecycle(adsManager.adState) { bindAd() }
    }

    /**
     * Loaded through Glide into ivIntroduction with center crop, Glide's automatic disk caching
     * and a cross fade.
     */
    override fun initView() {
        Glide.with(this).load(R.drawable.bg_intro_2).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivIntroduction)
    }

    override fun bindAd() {
        (adsManager as AdsManagerImpl).collectNativeAd(
            requireActivity(),
            binding.layoutBannerNative,
            "intro_v2_bottom"
        )
    }

    /**
     * No automatic load; only loadNativeAd fetches the ad.
     */
    override val autoLoadAd: Boolean
        get() = false

    /**
     * Gives back the consumed insets, ignoring what it receives.
     */
    override fun safeDecor(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsCompat.CONSUMED

    override fun loadNativeAd() {
        // Keyed on 2, the same number as introductionPosition and the constructor's page argument;
        // changing one means changing all.
        if ((remoteConfig as AppRemoteConfig).getConfigIntroductionScreen().v2AdPagePositions.contains(2)) {
            adsManager.loadAd(requireActivity(), "intro_v2_bottom")
        }
    }
}
