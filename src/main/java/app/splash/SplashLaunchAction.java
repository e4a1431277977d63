/*
 * One of two splash-screen actions, chosen by index and run as a no-argument function. Index 0
 * passes a new NetworkCheckCoroutine and the activity's lifecycle scope to O9.z_2.m. Any other
 * index calls fetchRemoteConfig. Either way it returns Unit.
 */
package app.splash;

import com.elnetra.featurefirst.splash.SplashActivity;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SplashLaunchAction implements Function0 {

    public final int index;
    public final SplashActivity activity;

    public SplashLaunchAction(SplashActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        SplashActivity splashActivity = this.activity;
        switch (index) {
            case 0:
                O9.z_2.m(AppUtilsKt.getLifecycleScope(splashActivity), null, new NetworkCheckCoroutine(splashActivity, null), 3);
                return Unit.INSTANCE;
            default:
                splashActivity.fetchRemoteConfig();
                return Unit.INSTANCE;
        }
    }
}
