package app.coroutines

import D5.x_2
import R9.K_2
import kotlin.coroutines.Continuation

/**
 * Continuation state of the suspending function [K_2.e].
 */
class SuspendContinuation(
    completion: Continuation<Any?>?,
) : o8.c_2(completion) {
    var owner: kotlin.jvm.internal.A_2? = null

    var collector: x_2? = null

    /**
     * Result passed in on the last resumption.
     */
    var result: Any? = null

    /**
     * State machine label; the sign bit marks a resumption.
     */
    var resultState: Int = 0

    /**
     * Stores the result, flags the resumption and re-enters [K_2.e].
     *
     * @param result Result value produced by the previous suspension point.
     *
     * @return Whatever [K_2.e] returns, which may be the suspension marker.
     */
    override fun m(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this call as a resumption, so K_2.e continues from the saved
        // label instead of starting over.
        resultState = resultState or Int.MIN_VALUE
        // Passing null is enough here, because the saved fields and the result are read back from
        // this continuation.
        return K_2.e(null, this)
    }
}
