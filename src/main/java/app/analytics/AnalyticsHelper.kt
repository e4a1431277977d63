/*
 * Serves one lazily created FirebaseAnalytics through Firebase.analytics, using double-checked
 * locking on a volatile field.
 */
package app.analytics

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

@Volatile
@JvmField
var analyticsInstance: FirebaseAnalytics? = null

@JvmField
val lock = Any()

val Firebase.analytics: FirebaseAnalytics
    get() {
        if (analyticsInstance == null) {
            synchronized(lock) {
                // Rechecked under the lock so that racing first callers create only one instance.
                if (analyticsInstance == null) {
                    analyticsInstance = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
                }
            }
        }
        return analyticsInstance!!
    }
