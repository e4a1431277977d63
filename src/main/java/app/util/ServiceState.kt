/*
 * Tells whether MyService is running as a foreground service, scanning every running service the
 * ActivityManager reports.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import com.elnetra.base.service.MyService

fun Context.isMyServiceForeground(): Boolean {
    val manager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // The first entry whose class name matches decides the result.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (MyService::class.java.name == service.service.className) {
            // A service that runs in the background returns false, the same as one that is not
            // running.
            return service.foreground
        }
    }
    return false
}
