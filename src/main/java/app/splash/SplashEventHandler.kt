/*
 * Dispatches every value it collects by runtime type and turns it into calls on SplashActivity and
 * flag changes on its view model. A Boolean shows the permission dialog or marks navigation
 * pending. The first Ready screen state and the first loaded config each call showAds, and the
 * config also launches splashLaunch with three screen configs. Banner states for the
 * "splash_bottom" placement show, size or hide the ad container. Interstitial and native ad
 * events, matched by id, set flags the activity reads. The first String logs an ad-click event.
 */
package app.splash

import android.util.Log
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.splash.SplashActivity
import kotlinx.coroutines.flow.FlowCollector
import app.adconfig.AdVariant
import app.adconfig.ConfigResult
import app.adconfig.RemoteAdConfigProvider
import app.ads.AdController
import app.ads.AdEvent
import app.ads.ActionResource
import app.ads.ScreenState
import app.ads.BannerAdState
import app.ads.AdStateSmallBanner
import app.ads.AdStateBanner
import app.ads.AdStateAdaptive
import app.ads.AdStateEmpty
import app.ads.AdStateMrec
import app.analytics.AnalyticsLogger
import app.ui.makeGone
import app.ui.makeVisible
import app.util.LifecycleHelper
import kotlinx.coroutines.launch
import app.util.lifecycleScope

internal class SplashEventHandler(
    private val activity: SplashActivity
) : FlowCollector<Any?> {
    /**
     * Values of no listed type, including null, match no branch and are ignored.
     */
    override suspend fun emit(value: Any?) {
        when (value) {
            is Boolean -> {
                // If the activity isn't ready yet, the request is kept in navigationPending
                // instead of being dropped.
                if (activity.viewModel.readyToNavigate) {
                    activity.showPermissionDialog()
                } else {
                    activity.viewModel.navigationPending = true
                }
            }

            is ScreenState -> when (value) {
                is ScreenState.Ready -> {
                    // Set before calling showAds, so repeated Ready states call it only once. This
                    // flag is separate from configLoaded, so Ready and a loaded config can each
                    // trigger showAds once.
                    if (!activity.viewModel.connectionHandled) {
                        activity.viewModel.connectionHandled = true
                        activity.showAds()
                    }
                }

                is ScreenState.Idle, is ScreenState.Loading -> {
                    // ignore
                }
            }

            is ConfigResult -> when (value) {
                ConfigResult.Pending -> {}
                is ConfigResult.Loaded -> {
                    // Only the first Loaded result is handled, and later ones are skipped.
                    if (!activity.viewModel.configLoaded) {
                        activity.viewModel.configLoaded = true
                        val repo = (activity.remoteConfigRepository as RemoteAdConfigProvider)
                        // Uses the cached shortcut config when present and loads the Default
                        // variant only when the cache is null.
                        val shortcutConfig = repo.appShortcutScreenCache
                            ?: repo.loadConfigAppShortcut(AdVariant.Default).also {
                                Log.e("ALO", "getConfigAppShortCutScreen")
                            }

                        val homeConfig = repo.configHomeScreen
                        val soundDetailConfig = repo.configSoundDetailScreen
                        // splashLaunch suspends, so it is launched rather than awaited; showAds
                        // below runs at once, without waiting for it.
                        activity.lifecycleScope.launch {
                            activity.splashLaunch(shortcutConfig, soundDetailConfig, homeConfig)
                        }
                        activity.showAds()
                    }
                }
            }

            is BannerAdState -> when (value) {
                is AdStateSmallBanner -> {
                    // Every banner branch acts only on the "splash_bottom" placement, and states
                    // for other placements are ignored.
                    if (value.viewId.placementName == "splash_bottom") {
                        activity.binding.adContainer.setAdSize(value.viewId)
                        activity.binding.adContainer.makeVisible()
                    }
                }
                is AdStateAdaptive -> {
                    if (value.viewId.placementName == "splash_bottom") {
                        activity.binding.adContainer.setAdSize(value.viewId)
                        activity.binding.adContainer.makeVisible()
                    }
                }
                is AdStateEmpty -> {
                    if (value.viewId.placementName == "splash_bottom") {
                        activity.binding.adContainer.makeGone()
                    }
                }
                is AdStateBanner -> {
                    if (value.viewId.placementName == "splash_bottom") {
                        val adController = activity.adsManager as AdController
                        // The controller is prepared with the view's id and type before the view
                        // is bound into the container.
                        adController.prepare(value.viewId, value.viewType)
                        activity.binding.adContainer.makeVisible()
                        activity.binding.adContainer.bindBanner(value.view, value.viewId)
                        
                        // After a standard banner is bound, splashDelayCoroutine runs. The MREC
                        // branch below is the same except that it binds a native view and runs
                        // splashDelayFallbackCoroutine.
                        LifecycleHelper.launch(
                            activity,
                            suspendBlock = { activity.splashDelayCoroutine() }
                        )
                    }
                }
                is AdStateMrec -> {
                    if (value.viewId.placementName == "splash_bottom") {
                        val adController = activity.adsManager as AdController
                        adController.prepare(value.viewId, value.viewType)
                        activity.binding.adContainer.makeVisible()
                        activity.binding.adContainer.bindNative(value.view, value.viewId)

                        LifecycleHelper.launch(
                            activity,
                            suspendBlock = { activity.splashDelayFallbackCoroutine() }
                        )
                    }
                }
            }

            is AdEvent -> {
                when (value) {
                is AdEvent.Loaded -> {
                    // When the interstitial loads, retryRequested becomes true and the three
                    // result flags are cleared before showBottomAds.
                    if (value.id == activity.interstitialId) {
                        activity.viewModel.let { vm ->
                            vm.retryRequested = true
                            vm.retryShown = false
                            vm.offlineShown = false
                            vm.errorShown = false
                        }
                        activity.showBottomAds()
                    }
                }
                is AdEvent.ShowRequested -> {
                    if (value.id() == activity.interstitialId) {
                        // settingsOpened makes the first show request hand off and any later one
                        // finish the splash. For example, the first interstitial request shows the
                        // native ad and sets the flag, so a following native request finishes the
                        // splash. The native branch below mirrors this in reverse through the
                        // app-open manager.
                        if (activity.viewModel.settingsOpened) {
                            activity.finishSplash()
                        } else {
                            activity.viewModel.settingsOpened = true
                            val adMgr = activity.adsManager as AdController
                            adMgr.showAd(activity, activity.nativeId, true)
                        }
                    }
                }
                is AdEvent.Closed -> {
                    if (value.id() == activity.interstitialId) {
                        // The closed event's b() value is passed straight to proceedAfterAd.
                        activity.proceedAfterAd(value.b())
                    }
                }
                is AdEvent.Failed -> {
                    if (value.id() == activity.interstitialId) {
                        // A failed interstitial resets lastTrimLevel to -1 and sets offlineShown,
                        // with the other two result flags cleared.
                        BaseApp.lastTrimLevel = -1
                        activity.viewModel.let { vm ->
                            vm.retryShown = false
                            vm.offlineShown = true
                            vm.errorShown = false
                        }
                    }
                }
                is AdEvent.Timeout -> {
                    if (value.id() == activity.interstitialId) {
                        // A timeout for the interstitial only allows the activity to proceed.
                        activity.allowProceed()
                    }
                }
            }
            }

            is ActionResource -> {
                // Same handling as the AdEvent branch but keyed by nativeId, except that
                // ShowRequested hands off to the app-open manager with interstitialId.
                when (value) {
                is ActionResource.Loaded -> {
                    if (value.id() == activity.nativeId) {
                        activity.viewModel.let { vm ->
                            vm.retryRequested = true
                            vm.retryShown = false
                            vm.offlineShown = false
                            vm.errorShown = false
                        }
                        activity.showBottomAds()
                    }
                }
                is ActionResource.ShowRequested -> {
                    if (value.id() == activity.nativeId) {
                        if (activity.viewModel.settingsOpened) {
                            activity.finishSplash()
                        } else {
                            activity.viewModel.settingsOpened = true
                            activity.appOpenAdManager.show(activity, activity.interstitialId)
                        }
                    }
                }
                is ActionResource.Failed -> {
                    if (value.id() == activity.nativeId) {
                        BaseApp.lastTrimLevel = -1
                        activity.viewModel.let { vm ->
                            vm.retryShown = false
                            vm.offlineShown = true
                            vm.errorShown = false
                        }
                    }
                }
                is ActionResource.Timeout -> {
                    if (value.id() == activity.nativeId) {
                        activity.allowProceed()
                    }
                }
                is ActionResource.Closed -> {
                    if (value.id() == activity.nativeId) {
                        activity.proceedAfterAd(value.b())
                    }
                }
            }
            }

            is String -> {
                // Analytics Events
                if (!activity.handled) {
                    // Set before logging, so only the first String ever logs the ad-click event.
                    activity.handled = true
                    AnalyticsLogger.logFirstOpenEvent(
                        analyticsManager = activity.analyticsManager,
                        eventName = "first_open_1_splash_ad_clicked"
                    )
                }
            }
        }
    }
}
