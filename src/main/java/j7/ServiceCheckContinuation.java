package j7;

import com.elnetra.base.workmanager.ServiceCheckWorker;

import n8.CoroutineSingletons;
import o8.ContinuationBase;

public final class ServiceCheckContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public ServiceCheckWorker savedWorker;
    public final ServiceCheckWorker worker;

    public ServiceCheckContinuation(ServiceCheckWorker serviceCheckWorker, ContinuationBase continuationBase) {
        super(continuationBase);
        this.worker = serviceCheckWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the worker
        this.label |= Integer.MIN_VALUE;
        this.worker.doWork(this);
        // Always returns the suspended marker, whatever doWork returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
