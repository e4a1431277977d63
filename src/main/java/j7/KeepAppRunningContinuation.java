package j7;

import com.elnetra.base.workmanager.KeepAppRunningWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeepAppRunningContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final KeepAppRunningWorker worker;

    public KeepAppRunningContinuation(KeepAppRunningWorker keepAppRunningWorker, kotlin.coroutines.Continuation continuationBase) {
        super(continuationBase);
        this.worker = keepAppRunningWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the worker
        this.label |= Integer.MIN_VALUE;
        // Returns the worker's result, or the suspension marker if the worker suspended again.
        return this.worker.doWork(this);
    }
}
