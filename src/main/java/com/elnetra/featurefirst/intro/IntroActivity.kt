package com.elnetra.featurefirst.intro

import adextensions.hideAd
import adextensions.loadBannerAd
import adextensions.loadInterstitialAd
import adextensions.loadNativeAd
import app.ads.AdController
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.elnetra.base.BaseActivity
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.databinding.ActivityIntroBinding
import com.elnetra.featurefirst.language.LanguageActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ui.resources.LayoutIds
import app.inject.StringIds
import introui.IntroClickListener
import introui.IntroPageChangeCallback
import introui.IntroPagerAdapter
import introui.IntroViewModel
import kotlinx.coroutines.launch
import logging.AnalyticsLogger
import navigation.ActivityRouter
import permission.Permission
import app.permission.PermissionUtils
import app.adconfig.RemoteAdConfigProvider
import screen.ScreenType
import systembars.SystemBars
import viewbinding.ViewBindingProperty
import viewextensions.makeGone

/**
 * Shows the intro pages in a ViewPager2 with a native ad at the bottom.
 */
@AndroidEntryPoint
class IntroActivity : BaseActivity<IntroViewModel, ActivityIntroBinding>(LayoutIds.activity_intro) {
    /**
     * Set when the intro_bottom ad place is shown. The next onResume then leaves the intro.
     */
    var isUserInDashboard = false

    private val analyticsKey: String by lazy {
        analyticsKeyResolver()
    }
    private val introViewModel: IntroViewModel by viewModels()
    override fun getViewModel() = introViewModel
    override val binding: ActivityIntroBinding by ViewBindingProperty(ActivityBinder())

    companion object {
        // Set to true in onDestroy and never reset here. Page and ad-click events log only until
        // the first IntroActivity in the process is destroyed.
        var introDestroyed = false
    }

    override fun observeState() {
        super.observeState()
        val bannerFlow = (adController as AdController).introBannerFlow
        lifecycleScope.launch {
            observeAdState(bannerFlow)
        }
        val nativeFlow = (adController as AdController).introNativeFlow
        lifecycleScope.launch {
            observeAdState(nativeFlow)
        }
    }

    override fun setupViews() {
        val adapter =
            IntroPagerAdapter(
                supportFragmentManager,
                lifecycle
            )
        // Remote config can hide the native ad. The step-3 finish button is hidden along with it.
        if ((remoteAdConfig as RemoteAdConfigProvider).configIntroductionScreen.hideNativeAd) {
            binding.ivStepFinishStep3.makeGone()
            binding.layoutBannerNative.makeGone()
        }
        with(binding) {
            viewPager.adapter = adapter
            // Swiping is off, so pages change only from code, for example through setCurrentItem.
            viewPager.isUserInputEnabled = false
            // A limit of 3 keeps the neighbouring page fragments alive, so they are not recreated
            // on each page change.
            viewPager.offscreenPageLimit = 3
            viewPager.registerOnPageChangeCallback(IntroPageChangeCallback(this@IntroActivity))
            dotsIndicator.setViewPager(viewPager)
            ivStepFinish.setOnClickListener(IntroClickListener(this@IntroActivity, false))
            ivStepFinishStep3.setOnClickListener(IntroClickListener(this@IntroActivity, true))
        }
    }

    override fun shouldShowAds() = true

    override fun onAdPlaceShown(adPlaceName: String) {
        if (adPlaceName == "intro_bottom") {
            isUserInDashboard = true
            Toast.makeText(
                this, getString(StringIds.all_welcome_to_app, getText(StringIds.app_name)),
                Toast.LENGTH_LONG
            ).show()
            val pagerAdapter = binding.viewPager.adapter as IntroPagerAdapter
            // Index 2 is the third page. Passing false jumps there without the scroll animation.
            binding.viewPager.setCurrentItem(2, false)
            if (!introDestroyed) {
                AnalyticsLogger.logEvent(analyticsManager, "first_open_3_intro_ad_clicked")
            }
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Returns the insets unchanged, so this screen applies no inset padding here.
        return insets
    }

    override fun loadAds() {
        adController.loadNativeAd(this, "intro_bottom")
        adController.loadInterstitialAd(this, "act_pass_intro")
        adController.loadBannerAd(this, "home_inline")
        adController.loadBannerAd(this, "home_bottom")
        // Permission-screen ads preload only when three things hold: the permission screen was not
        // shown, notification permission is missing, and remote config enables these ads.
        if (!appPreferences.isShowPermissionScreen2 &&
            !PermissionUtils.hasPermission(this, Permission.Notification) &&
            (remoteAdConfig as RemoteAdConfigProvider).configAppRaw.showPermissionAds
        ) {
            adController.loadBannerAd(this, "permission_bottom")
            adController.loadInterstitialAd(this, "act_back_permission")
        }
    }

    override fun hideAds() {
        adController.hideAd(this, "intro_bottom")
    }

    /**
     * isFromNativeAd only decides whether the two analytics events are logged. Navigation is the
     * same either way.
     */
    fun navigateToNextScreen(isFromNativeAd: Boolean) {
        if (isFromNativeAd) {
            AnalyticsLogger.logEvent(analyticsManager, "first_open_3_intro_get_start")
            AnalyticsLogger.logEvent(analyticsManager, "first_open_3_intro_get_start_auto")
        }
        ActivityRouter.navigate(this, analyticsKey)
    }

    override fun launchLanguageScreen() {
        BaseApp.isStartupTracked = false
        LanguageActivity.start(
            this,
            analyticsKey,
            false,
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BaseApp.currentScreen = ScreenType.INTRODUCTION
        // Light appearance is off for both bars, so their icons draw in light colours over this
        // screen.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars =
            false
        SystemBars.setup(this)
        SystemBars.refresh(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        introDestroyed = true
    }

    override fun onResume() {
        super.onResume()

        // Navigation waits for onResume instead of running in onAdPlaceShown, so it happens once
        // the activity is back in the foreground.
        if (isUserInDashboard) {
            navigateToNextScreen(true)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // System bars are set up again on every focus change, for example after a dialog or ad
        // closes.
        SystemBars.refresh(this)
    }
}
