/*
 * Attaches one throwable to another as suppressed, calling Throwable's addSuppressed through
 * reflection. The holder object finds that method once, on first use. If the method was not found,
 * addSuppressed does nothing.
 */
package app.exceptions

import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    object SuppressedMethodHolder {
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            // Matching on the single Throwable parameter picks the exact addSuppressed(Throwable)
            // overload.
            addSuppressedMethod = methods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.size == 1 &&
                        it.parameterTypes[0] == Throwable::class.java
            }
            // looked up, but the result is not kept
            methods.firstOrNull { it.name == "getSuppressed" }
        }

    }
}
