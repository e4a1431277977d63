/*
 * The setter is private, so writes go through setEnabled; @Volatile makes them visible across
 * threads.
 */
package watchdog

import android.content.Context

/**
 * Whether the keep-alive checks may bring MyService back; MyService turns it off when it is
 * destroyed.
 */
object ServiceWatchdog {
    @Volatile
    var isEnabled = false
        private set

    fun setEnabled(context: Context, enabled: Boolean) {
        isEnabled = enabled
    }
}
