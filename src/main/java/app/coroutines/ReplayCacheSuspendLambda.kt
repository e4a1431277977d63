/*
 * ReplayCacheSuspendLambda is a hand-written suspend lambda with two arguments whose state machine
 * runs in m. invoke makes a fresh copy through i, stores the command as value and starts it with
 * label 0. Only the collect branch can suspend; it sets label 1 first, so that resuming ends the
 * call. Any other label means resume was called before invoke.
 */
package app.coroutines

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import R9.K_2
import R9.M_2
import R9.X_2
import R9.h_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Handles one [M_2] command: ordinal 0 collects [source] into [collector]; ordinal 2 fails when
 * [expected] is the [K_2.a] marker and otherwise hands [expected] to [collector].
 */
class ReplayCacheSuspendLambda(
    val source: h_2,
    val collector: X_2,
    val expected: Boolean?,
    completion: Continuation<*>?,
) : o8.i_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means not yet started and 1 means suspended inside source.b; any other value makes m
     * throw.
     */
    var label = 0
    var value: Any? = null

    /**
     * Each invocation works on its own copy, so the shared fields of this instance are never
     * changed by a run.
     */
    override fun i(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        val lambda = ReplayCacheSuspendLambda(source, collector, expected, completion)
        lambda.value = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (i(p1 as M_2, p2 as Continuation<*>?) as ReplayCacheSuspendLambda).m(Unit)

    override fun m(o: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                q4.J_2.x(o)
                // Ordinals other than 0 and 2 do nothing and return Unit.
                when ((value as M_2).ordinal) {
                    0 -> {
                        // The label is set before the call, so when the suspended collect resumes,
                        // m enters branch 1 instead of collecting again.
                        label = 1
                        if (source.b(collector, this) == coroutineSuspended) return coroutineSuspended
                    }
                    2 -> {
                        val a1: ModuleCapability<*> = K_2.a
                        // The check uses identity, so only the K_2.a marker object itself triggers
                        // the exception, not a value equal to it.
                        if ((expected as Any?) === a1) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        } else {
                            val value = expected
                            collector.l(null, value)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                q4.J_2.x(o)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
