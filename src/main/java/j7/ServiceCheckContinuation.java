package j7;

import com.elnetra.base.workmanager.ServiceCheckWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCheckContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public ServiceCheckWorker savedWorker;
    public final ServiceCheckWorker worker;

    public ServiceCheckContinuation(ServiceCheckWorker serviceCheckWorker, kotlin.coroutines.Continuation continuationBase) {
        super(continuationBase);
        this.worker = serviceCheckWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the worker
        this.label |= Integer.MIN_VALUE;
        // Returns whatever doWork returned, completed result or suspended marker.
        return this.worker.doWork(this);
    }
}
