package app.flow;

import B8.KProperty;

import O9.x_2;

import com.elnetra.base.service.BaseService;
import com.elnetra.base.service.MyService;

import i8.Unit;

import q4.J_2;

import m8.Continuation;

import o8.SuspendLambda;

import v8.Function2;

import app.prefs.AppPreferences;

/**
 * Coroutine body that records that the service has started and counts activations.
 */
public final class ServiceStateResetLambda extends SuspendLambda implements Function2 {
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
        return ((ServiceStateResetLambda) create((x_2) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        J_2.x(state);
        BaseService service = this.service;
        AppPreferences preferences = service.getPreferences();
        // The indexes into delegatedProperties must match the property each delegate is tied to:
        // 43, 41 and 42.
        KProperty[] properties = AppPreferences.delegatedProperties;
        preferences.isFirstActivate.setValue(preferences, properties[43], Boolean.FALSE);
        AppPreferences startPreferences = service.getPreferences();
        startPreferences.isStartServiceOnce.setValue(startPreferences, properties[41], Boolean.TRUE);
        AppPreferences prefs = service.getPreferences();
        // Read and write are separate steps, so two runs at the same time can both read the same
        // value and lose one increment.
        int activateCount = prefs.getActivateFeature() + 1;
        prefs.activateFeature.setIntValue(prefs, properties[42], Integer.valueOf(activateCount));
        // Marked as running last, after the first-start flags and counter have been updated.
        service.getPreferences().setServiceRunning(true);
        return Unit.INSTANCE;
    }
}
