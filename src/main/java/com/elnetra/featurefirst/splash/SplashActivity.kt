package com.elnetra.featurefirst.splash

import admanager.AppOpenAdManager
import ads.AdsManager
import adsvariant.ADS_VARIANT
import adtiming.InterstitialTimer
import analytics.AnalyticsManager
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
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
import com.elnetra.base.service.MyService
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.FragmentSplashBinding
import dagger.hilt.android.AndroidEntryPoint
import flash.FlashHelper
import helpers.ActivityViewHelper
import j.d_2
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import permission.Permission
import app.permission.PermissionUtils
import app.prefs.AppPreferences
import remoteconfig.RemoteConfigRepository
import state.ShowLastActions
import utils.ContextUtils
import viewbinding.ActivityViewBindingProperty
import views.gone
import views.visible

@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<FragmentSplashBinding>(R.layout.fragment_splash) {
    private val splashConfig by lazy { remoteConfigRepository.getSplashConfig() }

    override val binding by ActivityViewBindingProperty(BindingInflater())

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

    @Inject
    lateinit var flashHelper: FlashHelper

    var countDownTimer: SplashCountdownTimer? = null

    var shouldRestart = false

    private val viewModel by viewModels<SplashViewModel>()

    private val activityResultLauncher = registerForActivityResult(d_2()) { }

    private val interstitialId by lazy {
        splashConfig.adUnitIdAdmob
    }
    private val nativeId by lazy {
        splashConfig.adUnitIdAdmobNative
    }
    private val isUninstall by lazy { appPreferences.hadHandleAction(DataActionGroup.UNINSTALL) }
    private val splashData by lazy { intent.getParcelableExtra<DataActionSplash>(BaseConfig.SPLASH_SCREEN_DATA) }
    /**
     * The catch returns false if reading the parcelable extra throws.
     */
    private val isNotificationAction by lazy {
        try {
            splashData != null
        } catch (e: Exception) {
            false
        }
    }
    private val isNavigateSettingPermission by lazy {
        splashData?.action == DataActionGroup.NAVIGATE_SETTING_PERMISSION
    }
    private val actionTabDailyNotification by lazy {
            splashData?.action == DataActionGroup.DAILY_NOTIFICATION
    }

    companion object {
        /**
         * Branches on the same settings as the loading code in showAds, so the shown ad matches
         * the one that was loaded.
         */
        fun navigateNext(activity: SplashActivity) {
            if (activity.appPreferences.isLanguageSettingFirst) {
                if (activity.splashConfig.languageFirstVariant == ADS_VARIANT.AppOpen) {
                    // With a native splash ad, each branch picks the ad type opposite to the
                    // configured variant.
                    if (activity.viewModel.hasNativeSplash) {
                        activity.adsManager.showInterstitial(
                            activity, activity.nativeId
                        )
                    } else {
                        activity.appOpenAdManager.showAd(
                            activity, activity.interstitialId
                        )
                    }
                } else {
                    if (activity.viewModel.hasNativeSplash) {
                        activity.appOpenAdManager.showAd(
                            activity, activity.interstitialId
                        )
                    } else {
                        activity.adsManager.showInterstitial(
                            activity, activity.nativeId
                        )
                    }
                }
            } else {
                if (activity.splashConfig.variant == ADS_VARIANT.AppOpen) {
                    if (activity.viewModel.hasNativeSplash) {
                        activity.adsManager.showInterstitial(
                            activity, activity.nativeId
                        )
                    } else {
                        activity.appOpenAdManager.showAd(
                            activity, activity.interstitialId
                        )
                    }
                } else {
                    if (activity.viewModel.hasNativeSplash) {
                        activity.appOpenAdManager.showAd(
                            activity, activity.interstitialId
                        )
                    } else {
                        activity.adsManager.showInterstitial(
                            activity, activity.nativeId
                        )
                    }
                }
            }
        }

        private fun proceedAfterAd(activity: SplashActivity, isAdResult: Boolean) {
            // A second ad result, from either manager, finishes the splash instead of running this
            // branch again.
            if (activity.viewModel.proceeded) return activity.finishSplash()
            activity.viewModel.proceeded = true

            if (isAdResult) {
                // The ad finished (success or fail), stop waiting for it
                activity.viewModel.adFinished = true

                if (activity.viewModel.resumed) {
                    // Pauses only inside the final 5 units of the countdown, so a late result does
                    // not let the timer run out before navigation.
                    if (activity.viewModel.elapsedTime > activity.viewModel.countdownDuration - 5) {
                        // Stop the timer when it is about to end
                        activity.countDownTimer?.pause()
                    }
                    // The proceed call is deferred until the activity is resumed, so navigation
                    // never starts from a paused screen.
                    ActivityViewHelper.launchWhenResumed(activity) {
                        activity.allowProceed()
                    }
                    return
                }
                // When not resumed the timer is only paused; onResume resumes it and marks
                // resumedWithAd.
                activity.countDownTimer?.pause()
                return
            }
            activity.allowProceed()
        }

        fun showAds(activity: SplashActivity) {
            // Both the config and the ad flows call this, so it runs only once both flags are set,
            // whichever arrives last.
            if (!activity.viewModel.configLoaded || !activity.viewModel.adsLoaded) return
            BaseApp.isSplashInlineAd = true
            // Apply the interstitial showing delay config
            InterstitialTimer.setup(activity.remoteConfigRepository.getConfigAdsInterstitial())
            activity.adsManager.resetState()
            activity.adsManager.showNative(activity, "splash_bottom")

            if (activity.appPreferences.isLanguageSettingFirst) {
                if (activity.remoteConfigRepository.getSplashConfig().languageFirstVariant == ADS_VARIANT.AppOpen) {
                    activity.appOpenAdManager.loadAd(activity, activity.interstitialId)
                } else {
                    activity.adsManager.loadInterstitial(activity, activity.nativeId , true)
                }
            } else {
                if (activity.remoteConfigRepository.getSplashConfig().variant == ADS_VARIANT.AppOpen) {
                    activity.appOpenAdManager.loadAd(activity, activity.interstitialId)
                } else {
                    activity.adsManager.loadInterstitial(activity, activity.nativeId , true)
                }
            }

            if (ContextUtils.getLanguage(activity).isBlank() ||
                activity.remoteConfigRepository.getSplashConfig().showLanguageAlways
            ) {
                activity.adsManager.preloadNative(activity, "language_bottom")
                val languageConfig = activity.remoteConfigRepository.getConfigLanguageScreen()
                if (!languageConfig.skipSecondLanguage) {
                    activity.adsManager.preloadNative(activity, "language_2_bottom")
                }
            }

            // When not resumed the countdown is not started here; onResume starts it once both
            // flags are set.
            if (activity.viewModel.resumed) {
                if (!activity.remoteConfigRepository.getCommonConfig().skipNotifyCheck) {
                    // Opening from a notification, or with the service already running, goes to
                    // the notify screen and skips the countdown.
                    if (activity.isNotificationAction) {
                        return NavigationHelper.open(activity, "NOTIFY_DEACTIVATE")
                    }
                    val isNotificationActive = MyService.isRunning()
                    if (isNotificationActive) {
                        return NavigationHelper.open(activity, "NOTIFY_DEACTIVATE")
                    }
                    activity.startCountdown()
                } else {
                    activity.startCountdown()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set before super.onCreate.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
        appOpenAdManager.isIntAdClose = true
        appOpenAdManager.isFirstEnterApp = false

        BaseApp.isBlockAutoShow = false
        BaseApp.isCanShowLoading = false
        BaseApp.showAdsLoadingTime = 0L
        BaseApp.showLastActions = ShowLastActions.SPLASH
        BaseApp.isSplashInlineAd = false
        BaseApp.isShowingAppOpenAd = false

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Only side padding is applied; top and bottom stay edge to edge behind the hidden system
        // bars.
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

        ActivityViewHelper.hideSystemBars(this)
        ActivityViewHelper.applyInsets(this)

        Glide.with(this).load(R.drawable.bg_splash).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.bg)
        Glide.with(this).load(R.drawable.ic_app_splash).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.ivLogo)

        if (actionTabDailyNotification) {
            analyticsManager.tracking("click_daily_notification")
        }
        if (isUninstall) {
            analyticsManager.tracking("short_cut_uninstall")
        }
        lifecycleScope.launch {
            remoteConfigRepository.fetchResult.collect {
                it?.let {
                    if (it) {
                        viewModel.configLoaded = true
                        viewModel.pendingReload = false
                        showAds(this@SplashActivity)
                    } else {
                        // A failed fetch is retried on the next onResume rather than right away.
                        viewModel.pendingReload = true
                    }
                }
            }
        }
        lifecycleScope.launch {
            adsManager.splashAdLoaded.collect {
                it?.let {
                    if (it) {
                        viewModel.adsLoaded = true
                        showAds(this@SplashActivity)
                    }
                }
            }
        }
        lifecycleScope.launch {
            appOpenAdManager.adResult.collect {
                it?.let { success -> proceedAfterAd(this@SplashActivity, success) }
            }
        }
        lifecycleScope.launch {
            adsManager.adResult.collect {
                it?.let { success -> proceedAfterAd(this@SplashActivity, success) }
            }
        }
        lifecycleScope.launch {
            adsManager.adImpression.collect {
                BaseApp.isSplashInlineAd = false
            }
        }
        lifecycleScope.launch {
            adsManager.bottomAdImpression.collect {
                if (viewModel.hasNativeSplash) {
                    navigateNext(this@SplashActivity)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.dataAction.collect { action ->
                if (action != null) {
                    navigateNext(this@SplashActivity)
                }
            }
        }
        flashHelper.freeFlash()

        adsManager.removeExpiredAds()
        appOpenAdManager.isIntAdClose = true
        appOpenAdManager.isFirstEnterApp = false
        // Without a network the dialog lets the user retry the fetch or close the splash.
        if (ContextUtils.isNetworkAvailable(this@SplashActivity)) {
            fetchRemoteConfig()
        } else {
            showPermissionDialog()
        }
    }

    private fun fetchRemoteConfig() {
        binding.linearProgressBar.gone()
        binding.loadingBar.visible()
        remoteConfigRepository.fetch()
        adsManager.load(this@SplashActivity)
    }

    /**
     * Enabled with an empty handler, so back presses are ignored while the splash is shown.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    private fun showPermissionDialog() {
        PermissionDialogFragment().apply {
            setOnPositiveClick { fetchRemoteConfig() }
            setOnNegativeClick {
                finish()
            }
        }.show(supportFragmentManager, PermissionDialogFragment::class.java.simpleName)
    }

    private fun finishSplash() {
        BaseApp.splashState = -1
        viewModel.finished = true
        viewModel.allowNavigate = false
        viewModel.timeoutReached = false
        showBottomAds()

        navigateIfReady()
    }

    private fun allowProceed() {
        viewModel.allowNavigate = false
        viewModel.timeoutReached = true
        navigateIfReady()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars are hidden again whenever focus returns, because dialogs or ads can bring them
        // back.
        ActivityViewHelper.hideSystemBars(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumed = true
        if (viewModel.pendingReload) {
            viewModel.pendingReload = false
            fetchRemoteConfig()
        }
        countDownTimer?.let {
            if (it.isPaused) {
                viewModel.resumedWithAd = true
                countDownTimer?.resume()
            }
        }
        // A null timer means the countdown was never started, for example when readiness came
        // while paused.
        if (countDownTimer == null) {
            // only start countdown if both ready
            if (viewModel.configLoaded && viewModel.adsLoaded) {
                startCountdown()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.resumed = false
        countDownTimer?.let {
            if (it.isRunning) {
                it.pause()
            }
        }
    }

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
        adsManager.destroyNative(this@SplashActivity, "splash_bottom", false)
    }

    private fun navigateIfReady() {
        val isFirstOpen = ContextUtils.getLanguage(this).isBlank()
        val navigate = ShowAdsStep(this@SplashActivity, isFirstOpen)
        if (appPreferences.isSplashSkipped()) {
            navigate()
            return
        }
        // Navigation starts once any one of these conditions holds; a skipped splash always
        // navigates at once.
        if (viewModel.elapsedTime >= viewModel.boostAfterTime && viewModel.finished) {
            navigate()
            return
        }
        // The countdown ran out before any ad result arrived.
        if (viewModel.countdownFinished && !viewModel.adFinished && !viewModel.allowNavigate) {
            navigate()
            return
        }
        if (viewModel.timeoutReached) {
            navigate()
        }
    }

    private fun showBottomAds() {
        if (isUninstall) {
            adsManager.preloadNative(this@SplashActivity, "uninstall_bottom")
        } else if (!ContextUtils.getLanguage(this).isBlank() &&
            !remoteConfigRepository.getSplashConfig().showLanguageAlways
        ) {
            adsManager.preloadNative(this@SplashActivity, "home_inline")
            adsManager.preloadNative(this@SplashActivity, "home_bottom")
            if (MyService.isRunning()) {
                adsManager.preloadNative(this@SplashActivity, "alert_inline")
            }
            if (!appPreferences.isPermissionRequested()) {
                if (!PermissionUtils.hasPermission(this@SplashActivity, Permission.Notification)) {
                    if (remoteConfigRepository.getCommonConfig().showPermissionScreen) {
                        adsManager.preloadNative(this@SplashActivity, "permission_bottom")
                        adsManager.preloadInterstitial(this@SplashActivity, "act_back_permission")
                    }
                }
            }
        }
    }

    private fun startCountdown() {
        binding.loadingBar.gone()
        binding.linearProgressBar.visible()
        // Configure counter
        val config = remoteConfigRepository.getSplashConfig()
        val waitionTimeSeconds = config.waitingTime
        val numBoostAfterSeconds = config.boostAfter
        val numBoost = config.numBoost

        // With waitingTime 10 and numBoost 2 this gives (10/2 - 1) * 100 + 10 * 1000 = 10400 ms;
        // integer division drops any remainder, and a numBoost of 0 throws.
        viewModel.countdownDuration =
            ((waitionTimeSeconds / numBoost - 1) * 100L) + waitionTimeSeconds * 1000L
        viewModel.boostAfterTime = numBoostAfterSeconds * 1000L
        viewModel.maxSecondCount = numBoost * 1000L

        val isFirstOpen = ContextUtils.getLanguage(this).isBlank()
        // First open, meaning no saved language, or a forced language screen, uses the longer
        // language loading time.
        val loadingTimeSeconds = if (!isFirstOpen && !config.showLanguageAlways) config.loadingTime
        else config.loadingTimeLanguage

        binding.linearProgressBar.progress = 0
        binding.linearProgressBar.max = viewModel.maxSecondCount.toInt()
        // The old timer is paused and dropped before the new one starts, so two timers never run
        // together.
        if (countDownTimer != null) {
            countDownTimer?.pause()
            countDownTimer = null
        }
        countDownTimer = SplashCountdownTimer(
            this@SplashActivity, loadingTimeSeconds * 1000L, viewModel.countdownDuration
        )
        countDownTimer!!.start()
    }

}
