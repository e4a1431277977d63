package com.elnetra.featurefirst.introv2

import adhelper.preloadInterstitial
import adhelper.preloadNativeAd
import adsmanager.AdsManagerImpl
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.ActivityIntroV2Binding
import com.elnetra.featurefirst.language.LanguageActivity
import common.ScreenType
import dagger.hilt.android.AndroidEntryPoint
import extensions.setOnSingleClickListener
import intro.IntroV2ViewModel
import kotlinx.coroutines.launch
import navigation.MainNavigator
import permission.AppPermission
import permission.PermissionChecker
import remoteconfig.AppRemoteConfig
import systembar.hideSystemBars
import systembar.setFullScreen
import tracking.logEvent

@AndroidEntryPoint
class IntroV2Activity :
    Hilt_IntroV2Activity<IntroV2ViewModel, ActivityIntroV2Binding>(R.layout.activity_intro_v2) {
    override val binding: ActivityIntroV2Binding by viewBinding(ActivityIntroV2Binding::bind)
    override val viewModel: IntroV2ViewModel by viewModels()
    val openSource: String? by lazy { intent.action }
    val preloadHomeAds: Boolean by lazy { !appPreferences.isPremium() }
    override val introAdEnabled: Boolean = true
    var isFullScreenAdShowing = false
    var autoNextStarted = false
    var pendingGetStarted = false

    override fun setupUIListeners() {
        super.setupUIListeners()
        val fullScreenAdShowing = (adsManager as AdsManagerImpl).fullScreenAdShowing
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                fullScreenAdShowing.collect { isFullScreenAdShowing = it }
            }
        }
    }

    override fun setupUI() {
        val listFragments = mutableListOf(1, 2, 3)
        val listSecondFragments = (remoteConfig as AppRemoteConfig).introConfig().fullNativePositions
        if (!(adsManager as AdsManagerImpl).isAdPlaceBlocked("intro_item_v2_full") && !appPreferences.isPremium()) {
            // Full native ad pages go before their intro page, keyed as position + 100
            for (position in listSecondFragments) {
                listFragments.add(position - 1, position + 100)
            }
        }
        val pagerAdapter =
            IntroV2PagerAdapter(
                supportFragmentManager,
                lifecycle,
                listSecondFragments,
                listFragments
            )
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = listFragments.size
        binding.tvNext.setOnSingleClickListener {
            val nextItem = binding.viewPager.currentItem + 1
            if (nextItem < pagerAdapter.pages.size) {
                binding.viewPager.currentItem = nextItem
            } else {
                finishIntroduction(false)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.layoutIndicator.isVisible = listFragments[position] < 100
            }
        })
        binding.dotsIndicator.setViewPager(binding.viewPager)
    }

    override fun onAdClicked(adPlaceName: String) {
        if ((remoteConfig as AppRemoteConfig).introConfig().skipToEndOnAdClick) {
            pendingGetStarted = true
            Toast.makeText(
                this,
                getString(R.string.all_welcome_to_app, getText(R.string.app_name)),
                Toast.LENGTH_LONG
            ).show()
            moveToLastPage(false)
            if (!destroyed && (adPlaceName == "intro_v2_bottom" || adPlaceName == "intro_item_v2_full")) {
                analytics.logEvent("first_open_3_intro_ad_clicked")
            }
        }
    }

    override fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    override fun preloadAds() {
        adsManager.preloadInterstitial(this, "act_pass_intro")
        if (preloadHomeAds) {
            adsManager.preloadNativeAd(this, "home_inline")
            adsManager.preloadNativeAd(this, "home_bottom")
        }
        if (!appPreferences.isPermissionScreenShown() &&
            !PermissionChecker.isGranted(this, AppPermission.Main) &&
            (remoteConfig as AppRemoteConfig).permissionConfig().showBottomAd
        ) {
            adsManager.preloadNativeAd(this, "permission_bottom")
            adsManager.preloadInterstitial(this, "act_back_permission")
        }
    }

    fun moveToLastPage(smoothScroll: Boolean) {
        val viewPager = binding.viewPager
        val adapter = binding.viewPager.adapter as IntroV2PagerAdapter
        viewPager.setCurrentItem(adapter.pages.size - 1, smoothScroll)
    }

    /**
     * Introduction done: opens the next screen
     */
    fun finishIntroduction(
        isAutoNav: Boolean
    ) {
        if (isAutoNav) {
            analytics.logEvent("first_open_3_intro_get_start")
            analytics.logEvent("first_open_3_intro_get_start_auto")
        }
        MainNavigator.open(this, openSource)
    }

    override fun toOnboarding() {
        BaseApp.introPassed = false
        LanguageActivity.start(this, openSource, false, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApp.currentScreen = ScreenType.INTRODUCTION
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = false
        setFullScreen()
        hideSystemBars()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
    }

    override fun onResume() {
        super.onResume()

        // Set after an ad click moved the pager to the last page
        if (pendingGetStarted) {
            finishIntroduction(true)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars()
    }

    companion object IntroV2Companion {
        var destroyed = false
    }
}
