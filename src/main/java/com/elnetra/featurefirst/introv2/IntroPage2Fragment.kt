package com.elnetra.featurefirst.introv2

import adhelper.requestNativeAd
import adsmanager.AdsManagerImpl
import android.support.v4.media.session.k_2
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.FragmentIntroV2Page2Binding
import common.ScreenType
import imagecache.CacheMode
import imageloader.ImageLoader
import imagetransition.TransitionOptionsFactory
import intro.BaseIntroductionFragmentV2
import intro.IntroV2ViewModel
import remoteconfig.AppRemoteConfig
import tracking.logEvent

class IntroPage2Fragment : BaseIntroductionFragmentV2(R.layout.fragment_intro_v2_page_2, 2) {
    override val viewModel: IntroV2ViewModel by activityViewModels()
    override val adType: ScreenType = ScreenType.NONE
    override val introductionPosition: Int
        get() = 2

    override val binding: FragmentIntroV2Page2Binding by viewBinding(FragmentIntroV2Page2Binding::bind)

    var pageTracked = false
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
        k_2.h(this, adsManager.adState) { bindAd() }
    }

    override fun initView() {
        ImageLoader.with(this).load(R.drawable.bg_intro_2).V().T().S(CacheMode.DEFAULT)
            .Q(TransitionOptionsFactory.create()).into(binding.ivIntroduction)
    }

    override fun bindAd() {
        (adsManager as AdsManagerImpl).collectNativeAd(
            requireActivity(),
            "intro_v2_bottom",
            false,
            2
        )
    }

    override val autoLoadAd: Boolean
        get() = false

    override fun safeDecor(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsCompat.CONSUMED

    override fun loadNativeAd() {
        if ((remoteConfig as AppRemoteConfig).introConfig().bottomAdPages.contains(2)) {
            adsManager.requestNativeAd(requireActivity(), "intro_v2_bottom", 2)
        }
    }
}
