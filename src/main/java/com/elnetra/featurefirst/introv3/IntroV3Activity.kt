/*
 * Hosts the V3 intro: a ViewPager2 of intro pages with full-screen ad pages inserted from remote
 * config, and the ad-driven exits from it. setupUI builds the page-type list and adapter, and
 * setupUIListeners reacts to ad clicks and closes. An ad click can show a welcome toast, jump to
 * the last page and set welcomeShown, which makes the next onResume leave for the notification
 * screen. The companion flag and introAdShown are shared with the ad page fragments.
 */
package com.elnetra.featurefirst.introv3

import analytics.logEvent
import android.Manifest
import app.ads.AdController
import app.ads.AdEvent
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.elnetra.base.ui.BaseCommonActivity
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.ActivityIntroV3Binding
import com.elnetra.featurefirst.language.LanguageActivity
import app.navigation.NotificationNavigator
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import onboarding.IntroV3ViewModel
import app.adconfig.RemoteAdConfigProvider
import screen.ScreenType
import helpers.ActivityViewHelper
import androidx.lifecycle.ViewModel as BaseViewModel

@AndroidEntryPoint(BaseCommonActivity::class)
class IntroV3Activity :
    Hilt_IntroV3Activity<IntroV3ViewModel, ActivityIntroV3Binding>(R.layout.activity_intro_v3) {

    companion object {
        /**
         * Set in onDestroy and never reset in this class. It lives in the companion, so it stays
         * true for later instances in the same process and stops the first-open events from being
         * logged.
         */
        var activityDestroyed = false
    }

    override val binding by viewBinding<IntroV3Activity, ActivityIntroV3Binding>(IntroV3BindingFactory())

    override val viewModel: IntroV3ViewModel by viewModels()

    private val placementKey by lazy {
        // Falls back to the INTRO_V2 placement when the intent has no extra. It is passed to both
        // exits, the notification screen and the language screen.
        intent.getStringExtra(Extras.EXTRA_INTER_ADS_PLACEMENT)
            ?: InterPlacement.INTRO_V2.value
    }
    private val showHomeAds by lazy {
        intent.getBooleanExtra(Extras.EXTRA_PLACEMENTS_IN_HOME, CommonDefines.showAdsInHome)
    }

    private val adsEnabled = true
    private var welcomeShown = false
    /**
     * Set by the ad page fragment so that the full-screen intro ad is requested at most once per
     * activity instance.
     */
    var introAdShown = false

    fun getViewModelForLoading(): BaseViewModel = viewModel

    override fun setupUIListeners() {
        super.setupUIListeners()
        val controller = adsManager as AdController
        // lifecycleScope keeps this collector running until the activity is destroyed, including
        // while it is in the background.
        lifecycleScope.launch {
            controller.adEvents.collect {
                // A click on any placement goes to showWelcomeToast, which decides whether to act
                // and which placements are logged.
                if (it is AdEvent.Clicked) showWelcomeToast(it.placeName)
                // The last page's "get start" ad (act_pass_intro) is over, or was not shown.
                if (it is AdEvent.Closed && it.placeName == "act_pass_intro") goToNextScreen(false)
            }
        }
    }

    override fun setupUI() {
        // Ad pages are inserted in list order, each before its intro page; each insert moves the
        // later pages one place on, so positions [2, 3] give [1, 102, 2, 103, 3].
        val pageTypes: ArrayList<Int> = arrayListOf(1, 2, 3)
        val adPagePositions =
            (remoteConfig as RemoteAdConfigProvider).getConfigIntroductionScreen().v3AdFullPagePositions
        // Ad pages are added only when the full-screen intro placement is enabled and the user is
        // not premium. The adapter still gets the full position list.
        if ((adsManager as AdController).isAdEnabled("intro_item_v3_full") && !appPreferences.isUserPaidToRemoveAds) {
            // Ad pages are inserted before their intro page and marked with + 100
            adPagePositions.forEachIndexed { inserted, position ->
                pageTypes.add(position - 1 + inserted, position + 100)
            }
        }
        val pagerAdapter = IntroV3PagerAdapter(
            supportFragmentManager,
            lifecycle,
            adPagePositions,
            pageTypes
        )
        binding.viewPager.adapter = pagerAdapter
        // Swiping is off, so pages change only through setCurrentItem calls such as goToLastPage.
        binding.viewPager.setUserInputEnabled(false)
        // All pages are created up front. FragmentStateAdapter still resumes only the current
        // page, so a page fragment's onResume runs when that page is shown.
        binding.viewPager.offscreenPageLimit = pageTypes.size
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val pageType = (binding.viewPager.adapter as IntroV3PagerAdapter).pageTypes[position]
                when (pageType) {
                    1 -> {
                        analytics.logEvent("first_open_3_intro_page_1")
                    }
                    2 -> {
                        analytics.logEvent("first_open_3_intro_page_2")
                    }
                    3 -> {
                        analytics.logEvent("first_open_3_intro_page_3")
                    }
                    else -> {
                        analytics.logEvent("first_open_3_intro_page_ad")
                    }
                }
            }
        })
    }

    override fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return insets
    }

    fun hasStatusBarInset(): Boolean {
        return adsEnabled
    }

    override fun preloadAds() {
        adsManager.preloadInterstitial(this, "act_pass_intro")
        if (showHomeAds) {
            adsManager.preloadNative(this, "home_inline")
            adsManager.preloadNative(this, "home_bottom")
        }
        if (!appPreferences.isUserPaidToRemoveAds &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            (remoteConfig as RemoteAdConfigProvider).getConfigAppRaw().isEnablePermissionScreen
        ) {
            adsManager.preloadNative(this, "permission_bottom")
            adsManager.preloadInterstitial(this, "act_back_permission")
        }
    }


    fun showWelcomeToast(adPlaceName: String) {
        val introScreen = (remoteConfig as RemoteAdConfigProvider).getConfigIntroductionScreen()
        if (introScreen.isEnableNextLastPageWhenAdClick) {
            welcomeShown = true
            Toast.makeText(
                this,
                getString(R.string.all_welcome_to_app, getText(R.string.app_name)),
                Toast.LENGTH_LONG
            ).show()
            // The jump has no animation. welcomeShown makes the next onResume call navigate on
            // through goToNextScreen(true).
            goToLastPage(false)
            // The toast and the jump happen for any clicked placement. Only the two intro
            // placements are logged, and only while no IntroV3Activity has been destroyed.
            if (activityDestroyed.not() && (adPlaceName == "intro_v3_bottom"
                        || adPlaceName == "intro_item_v3_full")
            ) {
                analytics.logEvent("first_open_3_intro_ad_clicked")
            }
        }
    }

    protected fun goToLastPage(canAnim: Boolean) {
        val historySize = (binding.viewPager.adapter as IntroV3PagerAdapter).pageTypes.size
        // Jumps to the last index of the page-type list, which includes inserted ad pages: with
        // [1, 102, 2, 103, 3] that is index 4.
        binding.viewPager.setCurrentItem(historySize - 1, canAnim)
    }

    protected fun goToNextScreen(isFromBack: Boolean) {
        // true comes from onResume after an ad click and logs both get-start events. The ad-close
        // path passes false and logs nothing here.
        if (isFromBack) {
            analytics.logEvent("first_open_3_intro_get_start")
            analytics.logEvent("first_open_3_intro_get_start_auto")
        }
        NotificationNavigator.show(this, placementKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApp.currentScreen = ScreenType.INTRODUCTION
        // Setting both to false asks for light-coloured icons on the status and navigation bars.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = false
        ActivityViewHelper.applyInsets(this)
        ActivityViewHelper.hideSystemBars(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ActivityViewHelper.hideSystemBars(this)
    }

    override fun onResume() {
        super.onResume()
        // welcomeShown is never cleared, so every later resume of this activity calls
        // goToNextScreen(true) again.
        if (welcomeShown) {
            goToNextScreen(true)
        }
    }

    override fun toOnboarding() {
        BaseApp.isStartupTracked = false
        LanguageActivity.start(
            this,
            placementKey,
            isFromSplash = false,
            isFirstOnBoarding = true
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        activityDestroyed = true
    }

    class IntroV3BindingFactory : (Activity) -> ActivityIntroV3Binding {
        override fun invoke(activity: Activity): ActivityIntroV3Binding {
            return ActivityIntroV3Binding.bind(ActivityViewHelper.findRootView(activity))
        }
    }
}
