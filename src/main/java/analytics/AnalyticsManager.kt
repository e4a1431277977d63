/*
 * Sends every event, first-open ones included, to the system log at info level under the
 * AnalyticsManager tag.
 */
package analytics

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Logs the app's analytics events. Firebase Analytics is not served, so events go to the log.
 */
@Singleton
class AnalyticsManager @Inject constructor() {
    fun log(event: String) {
        Log.i("AnalyticsManager", event)
    }
}

fun AnalyticsManager.logEvent(event: String) = log(event)

/**
 * Logs the same way as logEvent; nothing marks the event as a first open.
 */
fun AnalyticsManager.logFirstOpenEvent(event: String) = log(event)
