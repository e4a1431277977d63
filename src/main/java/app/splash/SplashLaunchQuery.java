/*
 * Computes one launch value for the splash activity, chosen by index. Index 0 gives the splash
 * screen config from the remote repository. Indexes 1 and 2 give analytics event names, with a
 * "_first" form when the initialized preference is true, which happens only on the first open.
 * Indexes 3 to 6 read a boolean extra from the launch intent. Any other index reads the
 * daily-notification flag from the intent's extras.
 */
package app.splash;

import android.content.Intent;
import android.os.BaseBundle;

import app.adconfig.RemoteAdConfigProvider;
import com.elnetra.featurefirst.splash.SplashActivity;

import kotlin.jvm.functions.Function0;

public final class SplashLaunchQuery implements Function0 {
    public final int index;
    public final SplashActivity activity;

    public SplashLaunchQuery(SplashActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Fallback for the intent branches, so a missing intent, missing extras or an absent key
        // all yield false.
        boolean defaultValue = false;
        SplashActivity splashActivity = this.activity;
        switch (index) {
            case 0:
                return ((RemoteAdConfigProvider) splashActivity.getRemoteConfigRepository()).getConfigSplashScreen();
            case 1:
                // For example, the first open (count 1) gives "open_app_first", and later opens
                // give "open_app".
                return splashActivity.getAppPreferences().getInitialized() ? "open_app_first" : "open_app";
            case 2:
                return splashActivity.getAppPreferences().getInitialized() ? "act_app_open_first" : "act_app_open";
            case 3:
                Intent intent = splashActivity.getIntent();
                return intent != null ? intent.getBooleanExtra("KEY_OPEN_UNINSTALL_FROM_SHORTCUT", false) : defaultValue;
            case 4:
                Intent intent2 = splashActivity.getIntent();
                return intent2 != null ? intent2.getBooleanExtra("EXTRA_OPEN_DEACTIVATE_SCREEN", false) : defaultValue;
            case 5:
                Intent intent3 = splashActivity.getIntent();
                return intent3 != null ? intent3.getBooleanExtra("EXTRA_OPEN_DEACTIVATE_SCREEN_FROM_SHORTCUT", false) : defaultValue;
            case 6:
                Intent intent4 = splashActivity.getIntent();
                return intent4 != null ? intent4.getBooleanExtra("EXTRA_OPEN_ACTIVATE_SCREEN", false) : defaultValue;
            default:
                // Reads through getExtras and checks the bundle for null, where the other branches
                // use getBooleanExtra. An absent bundle or key still gives false.
                Intent intent5 = splashActivity.getIntent();
                if (intent5 != null) {
                    BaseBundle extras = intent5.getExtras();
                    if (extras != null) {
                        defaultValue = extras.getBoolean("EXTRA_SCHEDULE_DAILY_NOTIFICATION", false);
                    }
                }
                return defaultValue;
        }
    }
}
