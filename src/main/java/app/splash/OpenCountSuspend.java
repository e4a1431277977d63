/*
 * Coroutine body that records one app open. It increments the stored open count, then sets the
 * initialized preference to true only when the new count is exactly 1, and logs a first-open
 * splash analytics event. create builds a fresh instance bound to the same view model, and invoke
 * runs that instance's body straight away. SplashLaunchQuery reads the initialized flag to choose
 * between the first-open and regular event names.
 */
package app.splash;

import app.analytics.AnalyticsLogger;
import app.prefs.AppPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OpenCountSuspend extends SuspendLambda implements Function2 {

    public final SplashViewModel state;

    public OpenCountSuspend(SplashViewModel splashViewModel, Continuation continuation) {
        super(2, continuation);
        this.state = splashViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new OpenCountSuspend(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenCountSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AnalyticsLogger.throwOnFailure(obj);
        AppPreferences appPreferences = this.state.appPreferences;
        appPreferences.setUserOpenAppCount(appPreferences.getUserOpenAppCount() + 1);
        // The count is read again after the increment. A first open goes from 0 to 1 and sets
        // true, and a second open goes from 1 to 2 and sets false.
        this.state.appPreferences.setInitialized(this.state.appPreferences.getUserOpenAppCount() == 1);
        AnalyticsLogger.logEvent(this.state.analyticsManager, "first_open_1_splash_open");
        return Unit.INSTANCE;
    }
}
