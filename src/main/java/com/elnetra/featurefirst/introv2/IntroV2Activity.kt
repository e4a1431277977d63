/*
 * Runs a paged introduction whose page list mixes intro pages 1 to 3 with optional full native ad
 * pages keyed as position plus 100. Swiping is disabled, so only the Next button and
 * moveToLastPage change pages. Pressing Next on the last page hands off to NotificationNavigator.
 * When remote config allows it, an ad click jumps to the last page and sets pendingGetStarted. The
 * following onResume then finishes the introduction and logs the automatic get-start events.
 */
package com.elnetra.featurefirst.introv2

import android.Manifest
import android.content.pm.PackageManager
import app.ads.AdController as AdsManagerImpl
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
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
import app.navigation.NotificationNavigator
import com.elnetra.base.ui.BaseCommonActivity
import screen.ScreenType
import dagger.hilt.android.AndroidEntryPoint
import app.ui.setClickAction as setOnSingleClickListener
import helpers.ActivityViewHelper
import intro.IntroV2ViewModel
import kotlinx.coroutines.launch
import app.adconfig.RemoteAdConfigProvider as AppRemoteConfig
import analytics.logEvent

@AndroidEntryPoint(BaseCommonActivity::class)
class IntroV2Activity :
    Hilt_IntroV2Activity<IntroV2ViewModel, ActivityIntroV2Binding>(R.layout.activity_intro_v2) {
    override val binding: ActivityIntroV2Binding by viewBinding(ActivityIntroV2Binding::bind)
    override val viewModel: IntroV2ViewModel by viewModels()
    /**
     * Holds the launching intent's action, which is null when the intent has none;
     * finishIntroduction turns null into an empty string before navigating.
     */
    val openSource: String? by lazy { intent.action }
    /**
     * Lazy, so the paid-status check runs once, on first access from preloadAds, and later changes
     * to that status are not seen.
     */
    val preloadHomeAds: Boolean by lazy { !appPreferences.isUserPaidToRemoveAds }
    override val introAdEnabled: Boolean = true
    /**
     * Only the adState collector started in setupUIListeners writes this flag.
     */
    var isFullScreenAdShowing = false
    var autoNextStarted = false
    var pendingGetStarted = false

    override fun setupUIListeners() {
        super.setupUIListeners()
        val fullScreenAdShowing = (adsManager as AdsManagerImpl).adState
        // repeatOnLifecycle starts collecting on each STARTED and cancels below it, so the flag
        // keeps its last value while the activity is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                fullScreenAdShowing.collect { isFullScreenAdShowing = it }
            }
        }
    }

    override fun setupUI() {
        val listFragments = arrayListOf(1, 2, 3)
        // Ad page positions count intro pages from 1; the same list is also passed to the adapter.
        val listSecondFragments = (remoteConfig as AppRemoteConfig).getConfigIntroductionScreen().v2FullAdPagePositions
        if ((adsManager as AdsManagerImpl).isAdEnabled("intro_item_v2_full") && !appPreferences.isUserPaidToRemoveAds) {
            // Full native ad pages go before their intro page, keyed as position + 100; each one
            // inserted earlier moves the later pages one place on ([2, 3] gives [1, 102, 2, 103, 3])
            for ((inserted, position) in listSecondFragments.withIndex()) {
                listFragments.add(position - 1 + inserted, position + 100)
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
        // With swiping off, the user cannot scroll onto or past an ad page; only code moves the
        // pager.
        binding.viewPager.isUserInputEnabled = false
        // The limit equals the page count, so every page, ad pages included, is created and kept
        // alive instead of being loaded on demand.
        binding.viewPager.offscreenPageLimit = listFragments.size
        binding.tvNext.setOnSingleClickListener {
            val nextItem = binding.viewPager.currentItem + 1
            // Example with pages [1, 102, 2, 103, 3]: Next on index 4 gives 5, which is not below
            // 5, so it finishes with isAutoNav false and logs no get-start events.
            if (nextItem < pagerAdapter.pageTypes.size) {
                binding.viewPager.currentItem = nextItem
            } else {
                finishIntroduction(false)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // listFragments is indexed by pager position because the adapter received this
                // same list, and keys of 100 or more hide the indicator on ad pages.
                binding.layoutIndicator.isVisible = listFragments[position] < 100
            }
        })
        binding.dotsIndicator.setViewPager(binding.viewPager)
    }

    override fun onAdClicked(adPlaceName: String) {
        // With the config flag off, an ad click has no effect here.
        if ((remoteConfig as AppRemoteConfig).getConfigIntroductionScreen().isEnableNextLastPageWhenAdClick) {
            pendingGetStarted = true
            Toast.makeText(
                this,
                getString(R.string.all_welcome_to_app, getText(R.string.app_name)),
                Toast.LENGTH_LONG
            ).show()
            moveToLastPage(false)
            // destroyed lives in the companion, so it reflects the last onDestroy of any instance,
            // not just this one.
            if (!destroyed && (adPlaceName == "intro_v2_bottom" || adPlaceName == "intro_item_v2_full")) {
                analytics.logEvent("first_open_3_intro_ad_clicked")
            }
        }
    }

    /**
     * Returns the insets unchanged without applying padding; onCreate hands inset handling to
     * ActivityViewHelper instead.
     */
    override fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    override fun preloadAds() {
        adsManager.preloadInterstitial(this, "act_pass_intro")
        if (preloadHomeAds) {
            adsManager.preloadNative(this, "home_inline")
            adsManager.preloadNative(this, "home_bottom")
        }
        // Ads for the permission screen load only when that screen has not been shown,
        // notification permission is missing and remote config enables the screen.
        if (!appPreferences.isShowPermissionScreen &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            (remoteConfig as AppRemoteConfig).getConfigAppRaw().isEnablePermissionScreen
        ) {
            adsManager.preloadNative(this, "permission_bottom")
            adsManager.preloadInterstitial(this, "act_back_permission")
        }
    }

    fun moveToLastPage(smoothScroll: Boolean) {
        val viewPager = binding.viewPager
        val adapter = binding.viewPager.adapter as IntroV2PagerAdapter
        // The last index is size minus 1, so ad pages inserted into the list are counted.
        viewPager.setCurrentItem(adapter.pageTypes.size - 1, smoothScroll)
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
        // isAutoNav only changes which analytics events are logged; the navigation call is the
        // same either way.
        NotificationNavigator.show(this, openSource.orEmpty())
    }

    override fun toOnboarding() {
        BaseApp.isStartupTracked = false
        LanguageActivity.start(this, openSource, false, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApp.currentScreen = ScreenType.INTRODUCTION
        // Both flags are false, so status and navigation bar icons are drawn light for a dark
        // background.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = false
        ActivityViewHelper.applyInsets(this)
        // Bars are hidden again in onWindowFocusChanged, since regaining focus can show them.
        ActivityViewHelper.hideSystemBars(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nothing in this class resets the flag, so it stays true after the first destroy.
        destroyed = true
    }

    override fun onResume() {
        super.onResume()

        // Set after an ad click moved the pager to the last page
        if (pendingGetStarted) {
            // Passing true logs the two automatic get-start events before navigating.
            finishIntroduction(true)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ActivityViewHelper.hideSystemBars(this)
    }

    companion object IntroV2Companion {
        /**
         * A companion var, so every instance shares one value.
         */
        var destroyed = false
    }
}
