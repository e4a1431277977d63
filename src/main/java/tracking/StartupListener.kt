/*
 * Being a (Long) -> Unit, it is passed as the callback itself and only logs.
 */
package tracking

import android.util.Log

/** Receives the app's startup time from the startup tracker BaseApp registers. */
object StartupListener : (Long) -> Unit {
    override fun invoke(startupMillis: Long) {
        Log.d("AppStartup", "startup took $startupMillis ms")
    }
}
