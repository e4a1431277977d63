/*
 * Runs the first-launch intro. Pages sit in a ViewPager2 that is moved by IntroPageChangeCallback
 * and IntroClickListener rather than by swipes, with a dots indicator and a bottom native ad slot.
 * preloadAds shows the "intro_bottom" ad and warms up later placements. A click on that ad sets
 * isUserInDashboard and jumps to page index 2, and the next onResume then forwards the user
 * through NotificationNavigator. The companion flag introDestroyed is shared with the page
 * fragments to silence their analytics once any intro instance has been destroyed.
 */
package com.elnetra.featurefirst.intro

import analytics.logEvent
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.elnetra.base.ui.BaseCommonActivity
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.databinding.ActivityIntroBinding
import com.elnetra.featurefirst.language.LanguageActivity
import app.navigation.NotificationNavigator
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import com.elnetra.featurefirst.R.layout as LayoutIds
import com.elnetra.featurefirst.R.string as StringIds
import introui.IntroClickListener
import introui.IntroPageChangeCallback
import introui.IntroPagerAdapter
import introui.IntroViewModel
import screen.ScreenType
import helpers.ActivityViewHelper
import app.ui.makeGone

/**
 * Shows the intro pages in a ViewPager2 with a native ad at the bottom.
 */
@AndroidEntryPoint(BaseCommonActivity::class)
class IntroActivity : Hilt_IntroActivity<IntroViewModel, ActivityIntroBinding>(LayoutIds.activity_intro) {
    /**
     * Set only by an "intro_bottom" ad click and read in onResume, so coming back from the ad
     * moves the user on to the next screen.
     */
    var isUserInDashboard = false

    /**
     * Target screen taken from the shortcut extra, empty when absent; it is passed unchanged to
     * both NotificationNavigator and LanguageActivity.
     */
    private val analyticsKey: String by lazy {
        intent.getStringExtra("KEY_SHORTCUT_TARGET_SCREEN").orEmpty()
    }
    private val introViewModel: IntroViewModel by viewModels()
    override val viewModel get() = introViewModel
    override val binding: ActivityIntroBinding by viewBinding<IntroActivity, ActivityIntroBinding>(ActivityBinder())

    companion object {
        // Process-wide and never reset here, so after the first onDestroy the page fragments stop
        // logging for the rest of the process.
        var introDestroyed = false
    }

    override fun setupUI() {
        val adapter =
            IntroPagerAdapter(
                supportFragmentManager,
                lifecycle
            )
        // When remote config restricts the native ad to the last page, the step-3 finish button
        // and the ad container are hidden.
        if (remoteConfig.getConfigIntroductionScreen().isOnlyShowNativeAdsInLastPage) {
            binding.ivStepFinishStep3.makeGone()
            binding.layoutBannerNative.makeGone()
        }
        with(binding) {
            viewPager.adapter = adapter
            viewPager.isUserInputEnabled = false
            // Keeps up to three pages on each side of the current one alive, so neighbouring pages
            // are created before they are shown.
            viewPager.offscreenPageLimit = 3
            viewPager.registerOnPageChangeCallback(IntroPageChangeCallback(this@IntroActivity))
            dotsIndicator.setViewPager(viewPager)
            // The boolean tells IntroClickListener which button fired: false for ivStepFinish,
            // true for ivStepFinishStep3.
            ivStepFinish.setOnClickListener(IntroClickListener(this@IntroActivity, false))
            ivStepFinishStep3.setOnClickListener(IntroClickListener(this@IntroActivity, true))
        }
    }

    override val introAdEnabled = true

    override fun onAdClicked(adPlaceName: String) {
        if (adPlaceName == "intro_bottom") {
            isUserInDashboard = true
            Toast.makeText(
                this, getString(StringIds.all_welcome_to_app, getText(StringIds.app_name)),
                Toast.LENGTH_LONG
            ).show()
            val pagerAdapter = binding.viewPager.adapter as IntroPagerAdapter
            // Jumps to index 2 without a page animation.
            binding.viewPager.setCurrentItem(2, false)
            if (!introDestroyed) {
                analytics.logEvent("first_open_3_intro_ad_clicked")
            }
        }
    }

    override fun applyInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Returns the insets unchanged, so this override applies no padding and consumes nothing.
        return insets
    }

    override fun preloadAds() {
        adsManager.showBannerNative(this, binding.layoutBannerNative, "intro_bottom")
        adsManager.preloadInterstitial(this, "act_pass_intro")
        adsManager.preloadNative(this, "home_inline")
        adsManager.preloadNative(this, "home_bottom")
        // The permission-screen placements are preloaded only when all three hold: that screen has
        // not been shown, the notification permission is not granted, and remote config enables
        // the screen.
        if (!appPreferences.isShowPermissionScreen &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            remoteConfig.getConfigAppRaw().isEnablePermissionScreen
        ) {
            adsManager.preloadNative(this, "permission_bottom")
            adsManager.preloadInterstitial(this, "act_back_permission")
        }
    }

    fun hideAds() {
        adsManager.destroyAd(this, "intro_bottom", false)
    }

    fun navigateToNextScreen(isFromNativeAd: Boolean) {
        if (isFromNativeAd) {
            analytics.logEvent("first_open_3_intro_get_start")
            analytics.logEvent("first_open_3_intro_get_start_auto")
        }
        NotificationNavigator.show(this, analyticsKey)
    }

    override fun toOnboarding() {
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
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars =
            false
        ActivityViewHelper.applyInsets(this)
        ActivityViewHelper.hideSystemBars(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        introDestroyed = true
    }

    override fun onResume() {
        super.onResume()

        if (isUserInDashboard) {
            navigateToNextScreen(true)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // System bars can reappear when the window regains focus, for example after a dialog, so
        // they are hidden again here.
        ActivityViewHelper.hideSystemBars(this)
    }
}
