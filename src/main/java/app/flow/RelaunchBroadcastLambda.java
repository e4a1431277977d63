/*
 * Coroutine body that sends an explicit broadcast to RelaunchServiceReceiver from a BaseService.
 * create() makes a fresh copy bound to the same service for each run, and invoke() builds that
 * copy and runs invokeSuspend at once. The body has no suspension point, so it sends the intent
 * and returns Unit in one step.
 */
package app.flow;

import O9.x_2;

import android.content.Context;
import android.content.Intent;

import com.elnetra.base.service.BaseService;
import com.elnetra.base.service.RelaunchServiceReceiver;

import i8.Unit;

import q4.J_2;

import m8.Continuation;

import o8.SuspendLambda;

import v8.Function2;

public final class RelaunchBroadcastLambda extends SuspendLambda implements Function2 {
    public final BaseService service;

    public RelaunchBroadcastLambda(BaseService baseService, Continuation continuation) {
        super(2, continuation);
        this.service = baseService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RelaunchBroadcastLambda(this.service, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RelaunchBroadcastLambda) create((x_2) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        J_2.x(state);
        Context context = this.service;
        // The intent names both the receiver class and the app's own package, so delivery is
        // limited to that receiver in this app.
        Intent intent = new Intent(context.getApplicationContext(), RelaunchServiceReceiver.class);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
