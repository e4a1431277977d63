package app.coroutines

import R9.K_2
import R9.v_2

/**
 * Continuation state of the suspending function [K_2.f].
 */
class FlowCollectContinuation(
    completion: o8.c_2?,
) : o8.c_2(completion) {
    var collector: Function2<*, *, *>? = null

    var ref: kotlin.jvm.internal.A_2? = null

    var flowRef: v_2? = null

    /**
     * Result passed in on the last resumption.
     */
    var result: Any? = null

    /**
     * State machine label; the sign bit marks a resumption.
     */
    var resultState: Int = 0

    /**
     * Stores the result, flags the resumption and re-enters [K_2.f].
     *
     * @param result Result value produced by the previous suspension point.
     *
     * @return Whatever [K_2.f] returns, which may be the suspension marker.
     */
    override fun m(result: Any?): Any? {
        this.result = result
        // The sign bit marks a resumption, so K_2.f continues from the stored label instead of
        // running its first step again.
        resultState = resultState or Int.MIN_VALUE
        // Both arguments are null because the collector, references and result are read back from
        // this continuation.
        return K_2.f(null, null, this)
    }
}
