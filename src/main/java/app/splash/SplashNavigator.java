/*
 * Picks the screen that follows the splash, starts it and finishes the splash activity. It first
 * cancels the activity's countdown timer so no further ticks run. The checks run in a fixed
 * priority: the uninstall flag first, then the activation flag, then the deactivation and
 * notification flags, and only after those the first-open and config rules that choose between the
 * default notification route and the language screen.
 */
package app.splash;

import android.content.Intent;

import com.elnetra.featurefirst.language.LanguageActivity;
import com.elnetra.featurefirst.splash.SplashActivity;
import com.elnetra.featurefirst.uninstall.UninstallActivity;

import app.adconfig.RemoteAdConfigProvider;
import analytics.AnalyticsManagerKt;
import app.navigation.ActivityRegistry;
import app.navigation.NotificationNavigator;
import app.timer.BaseCountDownTimer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashNavigator implements Function0 {

    public final boolean firstOpen;
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity splashActivity, boolean firstOpen) {
        this.activity = splashActivity;
        this.firstOpen = firstOpen;
    }

    @Override
    public final Object invoke() {
        SplashActivity splashActivity = this.activity;
        BaseCountDownTimer countDownTimer = splashActivity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The lazy flags are read in this order, so the uninstall flag wins when more than one is
        // true.
        if (((Boolean) splashActivity.uninstallLazy.getValue()).booleanValue()) {
            Intent intent = new Intent(splashActivity, UninstallActivity.class);
            intent.addFlags(268468224);
            splashActivity.startActivity(intent);
        } else if (((Boolean) splashActivity.actionLazy.getValue()).booleanValue()) {
            NotificationNavigator.show(splashActivity, "NOTIFY_ACTIVE");
        } else if (((Boolean) splashActivity.dataLazy.getValue()).booleanValue() || ((Boolean) splashActivity.notifyEnabledLazy.getValue()).booleanValue()) {
            NotificationNavigator.show(splashActivity, "NOTIFY_DEACTIVATE");
        } else if (!this.firstOpen && (!((RemoteAdConfigProvider) splashActivity.getRemoteConfigRepository()).getConfigSplashScreen().isAlwaysShowIntroAndLanguageScreen() || splashActivity.getAppPreferences().isUserPaidToRemoveAds())) {
            NotificationNavigator.show(splashActivity, "");
        } else {
            // Reached on every first open that none of the flags catches, or on a returning open
            // when the config forces intro and the user has not paid. Only the first-open case
            // logs the event.
            if (this.firstOpen) {
                AnalyticsManagerKt.logEvent(splashActivity.getAnalyticsManager(), "first_open_1_splash_next_to_language");
            }
            LanguageActivity.Companion.start(splashActivity, "", true, false);
        }

        // Runs after every branch, so the splash activity never stays behind the screen it
        // started.
        splashActivity.finish();
        return Unit.INSTANCE;
    }
}
