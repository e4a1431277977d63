/*
 * Reacts to the app moving between foreground and background by logging first-open funnel events
 * and driving the reopen app-open ad. onStop stamps BaseApp.startTimeMillis, logs a background
 * event for the current screen, pauses the AdController and preloads the reopen ad. onStart logs
 * the matching foreground event, clears the recently-ad-clicked preference, and shows the reopen
 * ad when the screen, the service state and the time away allow it. Both callbacks read and write
 * static BaseApp fields and AppOpenManager fields.
 */
package app.ads;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elnetra.base.BaseApp;
import com.elnetra.base.service.MyService;

import analytics.AnalyticsManager;
import analytics.AnalyticsManagerKt;
import app.prefs.AppPreferences;
import app.adconfig.RemoteAdConfigProvider;
import app.util.Clock;
import screen.ScreenType;

public final class AppForegroundObserver implements DefaultLifecycleObserver {
    public AppForegroundObserver(AppOpenManager appOpenManager) {
        controller = appOpenManager;
    }
    public final AppOpenManager controller;

    @Override
    public final void onStart(LifecycleOwner owner) {
        BaseApp.isProcessChecked = true;
        AppOpenManager appManager = controller;
        AppPreferences appPreferences = appManager.appPreferences;
        if (appPreferences.isRecentlyAdClicked()) {
            // Only screen ordinals 1, 3 and 4 log anything, as splash, language and intro events.
            // The ad-clicked preference picks which variant of the event is logged.
            int ordinal = BaseApp.currentScreen.ordinal();
            if (ordinal != 1) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        AnalyticsManagerKt.logEvent(appManager.analytics, "first_open_3_intro_ad_click_to_foreground");
                    }
                } else {
                    AnalyticsManagerKt.logEvent(appManager.analytics, "first_open_2_language_ad_clicked_to_foreground");
                }
            } else if (appManager.splashPending) {
                // On the splash screen a pending splash flag swallows one transition: the flag is
                // cleared and no event is logged.
                appManager.splashPending = false;
            } else {
                AnalyticsManagerKt.logEvent(appManager.analytics, "first_open_1_splash_ad_clicked_to_foreground");
            }
        } else {
            int ordinal = BaseApp.currentScreen.ordinal();
            if (ordinal != 1) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        AnalyticsManagerKt.logEvent(appManager.analytics, "first_open_3_intro_to_foreground");
                    }
                } else {
                    AnalyticsManagerKt.logEvent(appManager.analytics, "first_open_2_language_to_foreground");
                }
            } else if (appManager.splashPending) {
                appManager.splashPending = false;
            } else {
                AnalyticsManagerKt.logEvent(appManager.analytics, "first_open_1_splash_to_foreground");
            }
        }
        AppPreferences appPreferences2 = appManager.appPreferences;
        Boolean bool = Boolean.FALSE;
        // The flag is cleared only here. A click flag set before going to the background is
        // therefore seen by onStop and then by this onStart, and later starts log the plain
        // variant.
        appPreferences2.setRecentlyAdClicked(bool);

        // The reopen ad shows only when all of these hold. The screen is not the service guide,
        // unless config allows the ad there. No ad is showing, the service is not running, and the
        // screen is not the alert screen. The app never stopped, or returned within the splash
        // timer, or showing splash after background is off. For example, with a 30 s timer and the
        // splash option on, returning after 20 s shows the ad and returning after 45 s does not.
        if (BaseApp.currentScreen != ScreenType.SERVICE_GUIDE || ((RemoteAdConfigProvider) appManager.subscriptionState).getConfigAppRaw().isShowReopenAdsInServiceGuideScreen()) {
            if (!appManager.isAdShowing) {
                if (!MyService.ServiceLauncher.isRunning() && BaseApp.currentScreen != ScreenType.ALERT && (BaseApp.startTimeMillis == 0L || Clock.now() - BaseApp.startTimeMillis <= ((RemoteAdConfigProvider) appManager.subscriptionState).getConfigAppRaw().getTimerInSecondShowSplashAfterAppGoToBackground() * 1000L || !((RemoteAdConfigProvider) appManager.subscriptionState).getConfigAppRaw().isShowSplashAfterAppGotoBackground())) {
                    Activity should = appManager.currentActivity;
                    if (should != null) {
                        appManager.showAppOpenAd(should, "reopen_app");
                    }
                }
            }
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        BaseApp.isProcessChecked = false;
        // onStart measures time away from this stamp and treats 0 as never stopped.
        BaseApp.startTimeMillis = Clock.now();
        AppOpenManager appManager = controller;
        AppPreferences appPreferences = appManager.appPreferences;
        boolean adClicked = appPreferences.isRecentlyAdClicked();
        AnalyticsManager analytics = appManager.analytics;
        if (adClicked) {
            int ordinal = BaseApp.currentScreen.ordinal();
            if (ordinal != 1) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        AnalyticsManagerKt.logEvent(analytics, "first_open_3_intro_ad_click_to_background");
                    }
                } else {
                    AnalyticsManagerKt.logEvent(analytics, "first_open_2_language_ad_clicked_to_background");
                }
            } else if (appManager.splashPending) {
                // The pending splash flag is consumed here too, instead of logging.
                appManager.splashPending = false;
            } else {
                AnalyticsManagerKt.logEvent(analytics, "first_open_1_splash_ad_clicked_to_background");
            }
        } else {
            int ordinal = BaseApp.currentScreen.ordinal();
            if (ordinal != 1) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        AnalyticsManagerKt.logEvent(analytics, "first_open_3_intro_to_background");
                    }
                } else {
                    AnalyticsManagerKt.logEvent(analytics, "first_open_2_language_to_background");
                }
            } else {
                AnalyticsManagerKt.logEvent(analytics, "first_open_1_splash_to_background");
                // isLowMemory and isWebViewConfigured act as once-only latches, so each numbered
                // splash event is logged at most once while they stay set.
                if (!BaseApp.isLowMemory) {
                    BaseApp.isLowMemory = true;
                    AnalyticsManagerKt.logEvent(analytics, "splash_to_background_" + BaseApp.activityCount);
                }
                if (!BaseApp.isSplashShown) {
                    AnalyticsManagerKt.logEvent(analytics, "first_open_1_splash_to_background_when_fetch_remote");
                }
                // A trim level of 0 or more counts as a splash still in progress.
                if (BaseApp.lastTrimLevel >= 0) {
                    AnalyticsManagerKt.logEvent(analytics, "first_open_1_splash_to_background_in_progress");
                    if (!BaseApp.isWebViewConfigured) {
                        BaseApp.isWebViewConfigured = true;
                        AnalyticsManagerKt.logEvent(analytics, "splash_to_background_in_progress_" + BaseApp.lastTrimLevel);
                    }
                }
            }
        }
        if (!appManager.isAdShowing) {
            AdController adController = (AdController) appManager.adController;
            // The controller is paused on every stop with no ad on screen. No preload happens
            // while reopening or when an ad is already pending.
            adController.isPaused = true;
            if (appManager.isReopening || adController.hasPendingAd()) {
                return;
            }
            Activity should = appManager.currentActivity;
            if (should != null) {
                // Preloads the reopen ad for the return; an ad is never shown on the way out.
                appManager.loadAd(should, "reopen_app");
            }
        }
    }
}
