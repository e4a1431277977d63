/*
 * Runs the splash screen: it waits for the remote ad config and a splash-ad load signal, loads an
 * app-open or interstitial ad, runs a countdown, then hands off to SplashNavigator. onCreate
 * checks the network and either fetches config or shows the network sheet. The config-Ready
 * collector and the splashAdLoaded collector each set a flag and call showAds, which proceeds only
 * once both flags are set. Ad-closed events lead into proceedAfterAd, which ends in finishSplash
 * or allowProceed, and both of those call navigateIfReady. The flags live in SplashViewModel, and
 * onResume and onPause switch readyToNavigate and pause or resume the timer.
 */
package com.elnetra.featurefirst.splash

import app.ads.AppOpenManager as AppOpenAdManager
import app.ads.AdController as AdsManager
import app.ads.AdEvent
import adplace.RemoteConfigSplashAdTypeFirstOpen as ADS_VARIANT
import adtiming.InterstitialTimer
import advariant.AdVariant
import analytics.AnalyticsManager
import analytics.logEvent
import android.Manifest
import android.content.pm.PackageManager
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.elnetra.base.BaseActivity
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.FragmentSplashBinding
import dagger.hilt.android.AndroidEntryPoint
import helpers.ActivityViewHelper
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as d_2
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.adconfig.ReadyState
import app.navigation.ActivityRegistry
import app.navigation.NotificationNavigator
import app.prefs.AppPreferences
import app.adconfig.RemoteAdConfigProvider as RemoteConfigRepository
import app.splash.RequireNetworkBottomSheet as PermissionDialogFragment
import app.splash.SplashCountDownTimer as SplashCountdownTimer
import app.splash.SplashLaunchQuery
import app.splash.SplashNavigator as ShowAdsStep
import app.splash.SplashViewModel
import app.splash.splashLaunch
import app.util.getAppLanguageTag
import app.util.isNetworkAvailable
import com.elnetra.base.service.MyService
import by.kirich1409.viewbindingdelegate.viewBinding
import screen.ScreenType
import app.ui.makeGone as gone
import app.ui.makeVisible as visible

@AndroidEntryPoint(BaseActivity::class)
@SuppressLint("CustomSplashScreen")
class SplashActivity : Hilt_SplashActivity<FragmentSplashBinding>(R.layout.fragment_splash) {
    /**
     * Kotlin lazy keeps the first result, so navigateNext reads a fixed config, while showAds,
     * showBottomAds and startCountdown call getConfigSplashScreen again on each use.
     */
    private val splashConfig by lazy { remoteConfigRepository.getConfigSplashScreen() }

    /**
     * The delegate builds the binding from the layout passed to the constructor, using
     * BindingInflater to find the root view.
     */
    override val binding by viewBinding<SplashActivity, FragmentSplashBinding>(BindingInflater())

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var appOpenAdManager: AppOpenAdManager

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    /**
     * This is null until startCountdown creates it. onResume creates a timer only while it is
     * null, and onDestroy sets it back to null.
     */
    @JvmField
    var countDownTimer: SplashCountdownTimer? = null

    var shouldRestart = false

    /**
     * Holds every flag the splash flow shares (configLoaded, retryRequested, readyToNavigate,
     * settingsOpened and the rest), so they live in the ViewModel rather than in activity fields.
     */
    val viewModel by viewModels<SplashViewModel>()

    private val activityResultLauncher = registerForActivityResult(d_2()) { }

    // Placement names (SplashLaunchQuery): the interstitial act_app_open[_first], the app-open ad
    // open_app[_first].
    private val interstitialId by lazy {
        // Evaluated once on first use; the cast fails with ClassCastException if the query result
        // is not a String.
        SplashLaunchQuery(this, 2)() as String
    }
    private val appOpenId by lazy {
        SplashLaunchQuery(this, 1)() as String
    }

    // The intent's extras, read by SplashNavigator.
    @JvmField val uninstallLazy = lazy(SplashLaunchQuery(this, 3))
    /**
     * Each lazy is created with the query object itself as its initializer, so the extra is read
     * at most once, on the first access to value.
     */
    @JvmField val dataLazy = lazy(SplashLaunchQuery(this, 4))
    @JvmField val notifyEnabledLazy = lazy(SplashLaunchQuery(this, 5))
    @JvmField val actionLazy = lazy(SplashLaunchQuery(this, 6))
    /**
     * Reads uninstallLazy on every access, but the lazy keeps the first result, so the value never
     * changes after that.
     */
    private val isUninstall get() = uninstallLazy.value as Boolean
    /**
     * When this is true, showAds goes to NotificationNavigator instead of starting the countdown.
     */
    private val isNotificationAction get() = dataLazy.value as Boolean
    /**
     * Used only in onCreate, to log click_daily_notification.
     */
    private val actionTabDailyNotification by lazy {
            SplashLaunchQuery(this, 7)() as Boolean
    }

    companion object {
        /**
         * Shows one splash ad. When adShowReady is true, the choice is swapped: with the AppOpen
         * type it shows the interstitial, and with any other type it shows the app-open ad. For
         * example, with a non-blank language tag, adType AppOpen and adShowReady false, it calls
         * appOpenAdManager.showAd with appOpenId.
         */
        fun navigateNext(activity: SplashActivity) {
            // A blank app language tag counts as first open and selects adTypeFirstOpen; otherwise
            // the branch at the else uses adType with the same four-way choice.
            if (activity.getAppLanguageTag().isBlank()) {
                if (activity.splashConfig.adTypeFirstOpen == ADS_VARIANT.AppOpen) {
                    if (activity.viewModel.adShowReady) {
                        activity.adsManager.showInterstitial(
                            activity, activity.interstitialId
                        )
                    } else {
                        activity.appOpenAdManager.showAd(
                            activity, activity.appOpenId
                        )
                    }
                } else {
                    if (activity.viewModel.adShowReady) {
                        activity.appOpenAdManager.showAd(
                            activity, activity.appOpenId
                        )
                    } else {
                        activity.adsManager.showInterstitial(
                            activity, activity.interstitialId
                        )
                    }
                }
            } else {
                if (activity.splashConfig.adType == ADS_VARIANT.AppOpen) {
                    if (activity.viewModel.adShowReady) {
                        activity.adsManager.showInterstitial(
                            activity, activity.interstitialId
                        )
                    } else {
                        activity.appOpenAdManager.showAd(
                            activity, activity.appOpenId
                        )
                    }
                } else {
                    if (activity.viewModel.adShowReady) {
                        activity.appOpenAdManager.showAd(
                            activity, activity.appOpenId
                        )
                    } else {
                        activity.adsManager.showInterstitial(
                            activity, activity.interstitialId
                        )
                    }
                }
            }
        }

        /**
         * settingsOpened works as a one-time guard: the first call sets it and continues, and
         * every later call goes straight to finishSplash.
         */
        private fun proceedAfterAd(activity: SplashActivity, isAdResult: Boolean) {
            if (activity.viewModel.settingsOpened) return activity.finishSplash()
            activity.viewModel.settingsOpened = true

            if (isAdResult) {
                // The ad finished (success or fail), stop waiting for it
                activity.viewModel.connectionHandled = true

                // readyToNavigate is set true in onResume and false in onPause. For example, with
                // countdownMillis 10400, the timer is paused once elapsedMillis passes 5400.
                if (activity.viewModel.readyToNavigate) {
                    // Pauses only inside the final 5 s of the countdown, so a late result does
                    // not let the timer run out before navigation.
                    if (activity.viewModel.elapsedMillis > activity.viewModel.countdownMillis - 5000) {
                        // Stop the timer when it is about to end
                        activity.countDownTimer?.pause()
                    }
                    // The flow continues through ActivityViewHelper.launchWhenResumed instead of
                    // calling allowProceed directly.
                    ActivityViewHelper.launchWhenResumed(activity) {
                        activity.allowProceed()
                    }
                    return
                }
                // If the activity is not resumed, the timer is only paused; onResume later resumes
                // a paused timer and navigation comes from it.
                activity.countDownTimer?.pause()
                return
            }
            // Reached only when isAdResult is false; the calls in this activity all pass true.
            activity.allowProceed()
        }

        /**
         * The config collector sets configLoaded and the splashAdLoaded collector sets
         * retryRequested, and both call this method, so only the second of the two gets past the
         * guard. Config can report Ready more than once, so this method can run again, reloading
         * the ads and replacing the countdown.
         */
        fun showAds(activity: SplashActivity) {
            if (!activity.viewModel.configLoaded || !activity.viewModel.retryRequested) return
            // Cleared again by the adEvents collector on the first Shown event of any placement.
            BaseApp.isSplashInlineAd = true
            // Apply the interstitial showing delay config
            InterstitialTimer.setup(activity.remoteConfigRepository.getConfigInterstitialAds())
            activity.adsManager.resetState()
            // When this placement reports Shown while adShowReady is true, the collector calls
            // navigateNext; onDestroy destroys it.
            activity.adsManager.showBannerNative(activity, activity.binding.adContainer, "splash_bottom")

            // Loads the ad type that the config names, using the same first-open check as
            // navigateNext but without the adShowReady swap, so the swapped ad in navigateNext may
            // not have been loaded here.
            if (activity.getAppLanguageTag().isBlank()) {
                if (activity.remoteConfigRepository.getConfigSplashScreen().adTypeFirstOpen == ADS_VARIANT.AppOpen) {
                    activity.appOpenAdManager.loadAd(activity, activity.appOpenId)
                } else {
                    activity.adsManager.loadInterstitial(activity, activity.interstitialId , true)
                }
            } else {
                if (activity.remoteConfigRepository.getConfigSplashScreen().adType == ADS_VARIANT.AppOpen) {
                    activity.appOpenAdManager.loadAd(activity, activity.appOpenId)
                } else {
                    activity.adsManager.loadInterstitial(activity, activity.interstitialId , true)
                }
            }

            // The language-screen natives are preloaded only when a language screen is expected
            // next: on first open, or when the config forces the intro and language screens.
            if (activity.getAppLanguageTag().isBlank() ||
                activity.remoteConfigRepository.getConfigSplashScreen().isAlwaysShowIntroAndLanguageScreen
            ) {
                activity.adsManager.preloadNative(activity, "language_bottom")
                activity.adsManager.preloadNative(activity, "language_2_bottom")
            }

            // If the activity is not resumed, nothing starts here, and onResume starts the
            // countdown once both flags are set and no timer exists.
            if (activity.viewModel.readyToNavigate) {
                    // A notification action or a running MyService sends the flow to
                    // NotificationNavigator with NOTIFY_DEACTIVATE and returns without a
                    // countdown.
                    if (activity.isNotificationAction) {
                        return NotificationNavigator.show(activity, "NOTIFY_DEACTIVATE")
                    }
                    val isNotificationActive = MyService.isRunning()
                    if (isNotificationActive) {
                        return NotificationNavigator.show(activity, "NOTIFY_DEACTIVATE")
                    }
                    activity.startCountdown()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Light appearance means dark status and navigation bar icons over the light splash
        // background.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
        appOpenAdManager.isIntAdClose = true
        appOpenAdManager.isFirstEnterApp = false

        // Resets the app-wide BaseApp flags at the start of each splash session, before any ad is
        // loaded.
        BaseApp.isBlockAutoShow = false
        BaseApp.isCanShowLoading = false
        BaseApp.showAdsLoadingTime = 0L
        BaseApp.currentScreen = ScreenType.SPLASH
        BaseApp.isSplashInlineAd = false
        BaseApp.isShowingAppOpenAd = false

        // The callback does nothing, so the back button is swallowed while the splash is showing.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Only the left and right padding follow the system-bar and cutout insets, and top and
        // bottom stay at zero. Returning CONSUMED stops child views from receiving the insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            v.updatePadding(
                left = systemBarInsets.left,
                right = systemBarInsets.right,
            )
            WindowInsetsCompat.CONSUMED
        }

        // onWindowFocusChanged repeats this, because the system bars can come back when the window
        // regains focus.
        ActivityViewHelper.hideSystemBars(this)
        ActivityViewHelper.applyInsets(this)

        Glide.with(this).load(R.drawable.bg_splash).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.bg)
        Glide.with(this).load(R.drawable.ic_app_splash).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivLogo)

        if (actionTabDailyNotification) {
            analyticsManager.logEvent("click_daily_notification")
        }
        if (isUninstall) {
            analyticsManager.logEvent("short_cut_uninstall")
        }
        // A null value is ignored. Ready starts the ad flow, and any other state sets
        // navigationPending so that onResume fetches the config again.
        lifecycleScope.launch {
            remoteConfigRepository.sharedFlowReadOnly.collect {
                it?.let {
                    if (it == ReadyState.Ready) {
                        // The provider can report Ready twice (fetch timeout, then the worker's result):
                        // the one-time setup runs on the first only.
                        if (!viewModel.configLoaded) launchSplashSetup()
                        // Set only after the check above, so launchSplashSetup runs only on the
                        // first Ready.
                        viewModel.configLoaded = true
                        viewModel.navigationPending = false
                        showAds(this@SplashActivity)
                    } else {
                        viewModel.navigationPending = true
                    }
                }
            }
        }
        lifecycleScope.launch {
            // A false or null value is ignored; only true marks the splash ad as loaded.
            adsManager.splashAdLoaded.collect {
                it?.let {
                    if (it) {
                        viewModel.retryRequested = true
                        showAds(this@SplashActivity)
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Any Closed event from the app-open manager counts, while the interstitial collector
            // below matches only the interstitialId placement.
            appOpenAdManager.adResult.collect {
                if (it is AdEvent.Closed) proceedAfterAd(this@SplashActivity, true)
            }
        }
        lifecycleScope.launch {
            adsManager.adEvents.collect {
                if (it is AdEvent.Closed && it.placeName == interstitialId) proceedAfterAd(this@SplashActivity, true)
            }
        }
        // Together with the collectors around it, this runs in lifecycleScope, so it stops when
        // the activity is destroyed.
        lifecycleScope.launch {
            adsManager.adEvents.collect {
                if (it is AdEvent.Shown) BaseApp.isSplashInlineAd = false
            }
        }
        lifecycleScope.launch {
            adsManager.adEvents.collect {
                if (it is AdEvent.Shown && it.placeName == "splash_bottom" && viewModel.adShowReady) {
                    navigateNext(this@SplashActivity)
                }
            }
        }

        adsManager.removeExpiredAds()
        appOpenAdManager.isIntAdClose = true
        appOpenAdManager.isFirstEnterApp = false
        // When offline, the sheet's retry calls fetchRemoteConfig and dismissing it finishes the
        // activity.
        if (isNetworkAvailable()) {
            fetchRemoteConfig()
        } else {
            showPermissionDialog()
        }
    }

    /** Shows the splash ad (the companion's navigateNext); adWait calls it when the timer reaches the ad. */
    fun navigateNext() = navigateNext(this)

    /** Adds the launcher shortcuts, schedules the daily reminder and seeds the sound settings (splashShortcut). */
    private fun launchSplashSetup() {
        val repo = remoteConfigRepository
        // Uses the cached shortcut config when present; otherwise it loads the AdVariantDefault
        // variant.
        val shortcutConfig = repo.appShortcutScreenCache ?: repo.loadConfigAppShortcut(AdVariant.AdVariantDefault)
        // splashLaunch runs in its own coroutine, so launchSplashSetup returns without waiting for
        // it.
        lifecycleScope.launch { splashLaunch(shortcutConfig, repo.getConfigSoundDetailScreen(), repo.getConfigHomeScreen()) }
    }

    /**
     * Called from onCreate, the retry listener and onResume; it shows the indeterminate loadingBar
     * until startCountdown switches to the linear bar.
     */
    private fun fetchRemoteConfig() {
        binding.linearProgressBar.gone()
        binding.loadingBar.visible()
        remoteConfigRepository.fetch()
        adsManager.load(this@SplashActivity)
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    private fun showPermissionDialog() {
        PermissionDialogFragment().apply {
            setRetryListener { fetchRemoteConfig() }
            setDismissListener {
                finish()
            }
        }.show(supportFragmentManager, PermissionDialogFragment::class.java.simpleName)
    }

    /**
     * Reached from a repeated proceedAfterAd call. Setting retryShown lets the first condition of
     * navigateIfReady pass once the minimum time has elapsed.
     */
    private fun finishSplash() {
        BaseApp.lastTrimLevel = -1
        viewModel.retryShown = true
        viewModel.offlineShown = false
        viewModel.errorShown = false
        // Preloads the next screen's native ads before navigation is attempted.
        showBottomAds()

        navigateIfReady()
    }

    /**
     * Setting errorShown makes the last condition of navigateIfReady true, so this always ends in
     * navigate().
     */
    private fun allowProceed() {
        viewModel.offlineShown = false
        viewModel.errorShown = true
        navigateIfReady()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ActivityViewHelper.hideSystemBars(this)
    }

    /**
     * If config arrived in a non-Ready state while the activity was away, it is fetched again
     * here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.readyToNavigate = true
        if (viewModel.navigationPending) {
            viewModel.navigationPending = false
            fetchRemoteConfig()
        }
        countDownTimer?.let {
            if (it.isPaused) {
                viewModel.permissionRequested = true
                countDownTimer?.resume()
            }
        }
        // This covers the case where showAds ran while the activity was paused and so did not
        // start the countdown.
        if (countDownTimer == null) {
            // only start countdown if both ready
            if (viewModel.configLoaded && viewModel.retryRequested) {
                startCountdown()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops proceedAfterAd and showAds from navigating or starting the countdown while the
        // activity is in the background.
        viewModel.readyToNavigate = false
        countDownTimer?.let {
            if (it.isRunning) {
                it.pause()
            }
        }
    }

    /**
     * The timer is paused and dropped before the splash_bottom ad is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (countDownTimer != null) {
                countDownTimer?.pause()
            }
            countDownTimer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        adsManager.destroyAd(this@SplashActivity, "splash_bottom", false)
    }

    /**
     * Builds SplashNavigator with the first-open state and calls it when any condition holds. For
     * example, with minElapsedMillis 3000, elapsedMillis 3500 and retryShown true, it navigates on
     * the first check.
     */
    fun navigateIfReady() {
        val isFirstOpen = getAppLanguageTag().isBlank()
        val navigate = ShowAdsStep(this@SplashActivity, isFirstOpen)
        // Navigation starts once any one of these conditions holds.
        if (viewModel.elapsedMillis >= viewModel.minElapsedMillis && viewModel.retryShown) {
            navigate()
            return
        }
        // Navigates while ads are enabled and neither an ad result nor the offline state has been
        // recorded.
        if (viewModel.adsEnabled && !viewModel.connectionHandled && !viewModel.offlineShown) {
            navigate()
            return
        }
        if (viewModel.errorShown) {
            navigate()
        }
    }

    /**
     * On the uninstall path only uninstall_bottom is preloaded. For a returning user who is not
     * forced through the language screens, the home ads are preloaded, plus the alert and
     * permission ads when their conditions hold. On first open nothing is preloaded here.
     */
    private fun showBottomAds() {
        if (isUninstall) {
            adsManager.preloadNative(this@SplashActivity, "uninstall_bottom")
        } else if (!getAppLanguageTag().isBlank() &&
            !remoteConfigRepository.getConfigSplashScreen().isAlwaysShowIntroAndLanguageScreen
        ) {
            adsManager.preloadNative(this@SplashActivity, "home_inline")
            adsManager.preloadNative(this@SplashActivity, "home_bottom")
            if (MyService.isRunning()) {
                adsManager.preloadNative(this@SplashActivity, "alert_inline")
            }
            // The permission ads are preloaded only if the permission screen has not been shown,
            // notifications are not granted, and the config enables that screen.
            if (!appPreferences.isShowPermissionScreen) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    if (remoteConfigRepository.getConfigAppRaw().isEnablePermissionScreen) {
                        adsManager.preloadNative(this@SplashActivity, "permission_bottom")
                        adsManager.preloadInterstitial(this@SplashActivity, "act_back_permission")
                    }
                }
            }
        }
    }

    /**
     * Switches from the indeterminate bar to the linear progress bar and derives every timing from
     * the splash config in seconds.
     */
    private fun startCountdown() {
        binding.loadingBar.gone()
        binding.linearProgressBar.visible()
        // Configure counter
        val config = remoteConfigRepository.getConfigSplashScreen()
        val waitionTimeSeconds = config.progressTime
        // This value becomes minElapsedMillis, the threshold used by the first condition of
        // navigateIfReady.
        val numBoostAfterSeconds = config.progressTimeMinToNextScreenWhenAdsFailed
        // At least 1: a configured 0 would divide by zero below.
        val numBoost = config.progressPerCycle.coerceAtLeast(1L)

        // With waitingTime 10 and numBoost 2 this gives (10/2 - 1) * 100 + 10 * 1000 = 10400 ms;
        // integer division drops any remainder.
        viewModel.countdownMillis =
            ((waitionTimeSeconds / numBoost - 1) * 100L) + waitionTimeSeconds * 1000L
        // For example, progressTimeMinToNextScreenWhenAdsFailed 3 gives 3000 ms.
        viewModel.minElapsedMillis = numBoostAfterSeconds * 1000L
        // With numBoost 2 this is 2000 ms, and it is also used as the progress bar's max.
        viewModel.cycleMillis = numBoost * 1000L

        val isFirstOpen = getAppLanguageTag().isBlank()
        // A returning user without forced intro screens uses progressTimeMinToShowAd; otherwise
        // the delay comes from progressTimeMinToShowAdWhenLanguageIsNextScreen. For example, 3
        // seconds becomes a 3000 ms delay passed to the timer.
        val loadingTimeSeconds = if (!isFirstOpen && !config.isAlwaysShowIntroAndLanguageScreen) config.progressTimeMinToShowAd
        else config.progressTimeMinToShowAdWhenLanguageIsNextScreen

        binding.linearProgressBar.progress = 0
        binding.linearProgressBar.max = viewModel.cycleMillis.toInt()
        // showAds can call this again, so any earlier timer is paused and dropped to keep only one
        // running.
        if (countDownTimer != null) {
            countDownTimer?.pause()
            countDownTimer = null
        }
        // The timer gets the delay before the ad and the full countdown, both in milliseconds.
        countDownTimer = SplashCountdownTimer(
            this@SplashActivity, loadingTimeSeconds * 1000L, viewModel.countdownMillis
        )
        countDownTimer!!.start()
    }

}
