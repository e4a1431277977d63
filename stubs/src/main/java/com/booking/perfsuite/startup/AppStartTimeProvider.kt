// Stand-in for perfsuite's startup-time provider (com.booking perfsuite, not served by any registry here):
// `b` holds the time, in uptime milliseconds, at which this class was first loaded in the process.
package com.booking.perfsuite.startup

import android.os.SystemClock

object AppStartTimeProvider {
    @JvmField
    val b: Long = SystemClock.uptimeMillis()
}
