/*
 * Coroutine body that marks the service as running in its preferences. invoke() creates a new
 * instance bound to the same BaseService and calls invokeSuspend directly; the body never
 * suspends, so it writes the flag and returns Unit in one step.
 */
package app.flow;

import O9.x_2;

import com.elnetra.base.service.BaseService;

import i8.Unit;

import q4.J_2;

import m8.Continuation;

import o8.SuspendLambda;

import v8.Function2;

public final class ServiceEnableLambda extends SuspendLambda implements Function2 {
    public final BaseService service;

    public ServiceEnableLambda(BaseService baseService, Continuation continuation) {
        super(2, continuation);
        this.service = baseService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServiceEnableLambda(this.service, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ServiceEnableLambda) create((x_2) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        J_2.x(state);
        // getPreferences() is called when the body runs, not when the lambda is built, so it uses
        // whatever preferences the service holds at that moment.
        this.service.getPreferences().setServiceRunning(true);
        return Unit.INSTANCE;
    }
}
