/*
 * Reads the current time in one place; @JvmStatic lets Java callers write Clock.now() without
 * going through INSTANCE.
 */
package app.util

/** Wall-clock time in milliseconds (also imported as time.Clock). */
object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
