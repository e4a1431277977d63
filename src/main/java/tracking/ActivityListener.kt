/*
 * Being a (String, Long) -> Unit, it is passed as the callback itself and only logs.
 */
package tracking

import android.util.Log

/** Receives each screen's time to its first resume from the tracker BaseApp registers. */
object ActivityListener : (String, Long) -> Unit {
    override fun invoke(screen: String, millis: Long) {
        Log.d("AppStartup", "$screen shown after $millis ms")
    }
}
