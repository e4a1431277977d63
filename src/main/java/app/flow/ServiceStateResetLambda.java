/*
 * Coroutine body that records a service start in the app preferences: it clears the first-activate
 * flag, sets start-service-once, raises the activate-feature count by one and marks the service
 * running. invoke() builds a fresh instance for the same MyService and runs invokeSuspend at once,
 * and the body has no suspension point.
 */
package app.flow;

import kotlinx.coroutines.CoroutineScope;

import com.elnetra.base.service.BaseService;
import com.elnetra.base.service.MyService;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.prefs.AppPreferences;

public final class ServiceStateResetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyService service;

    public ServiceStateResetLambda(MyService myService, Continuation continuation) {
        super(2, continuation);
        this.service = myService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServiceStateResetLambda(this.service, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ServiceStateResetLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        // throwOnFailure rethrows if the resume value is a failed Result, so none of the
        // preference writes below happen after a failed resume.
        ResultKt.throwOnFailure(state);
        BaseService service = this.service;
        AppPreferences preferences = service.getAppPreferences();
        preferences.setFirstActivate(false);
        AppPreferences startPreferences = service.getAppPreferences();
        startPreferences.setStartServiceOnce(true);
        AppPreferences prefs = service.getAppPreferences();
        // Read and increment; for example a stored 3 becomes 4, and a stored Integer.MAX_VALUE
        // wraps to Integer.MIN_VALUE.
        int activateCount = prefs.getActivateFeature() + 1;
        prefs.setActivateFeature(activateCount);
        service.getAppPreferences().setServiceRunning(true);
        return Unit.INSTANCE;
    }
}
