/*
 * Waits 10 seconds, then checks whether the repository has been marked initialized. If not, it
 * logs timeout analytics events, shows a toast on debuggable builds, logs an error and launches
 * FetchTimeoutCallback on the repository scope.
 */
package app.adconfig

import analytics.logEvent
import analytics.logFirstOpenEvent
import android.util.Log
import android.widget.Toast
import app.util.isDebuggable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FetchTimeoutHandler(private val repository: RemoteAdConfigProvider) {

    suspend fun handle() {
        // If still not initialized after 10 seconds, treat the fetch as timed out
        delay(10000L)
        if (!repository.initialized) {
            repository.analyticsManager.logFirstOpenEvent("first_open_1_splash_fetch_remote_timeout")
            repository.analyticsManager.logEvent("remote_config_fetch_timeout")
            if (repository.applicationContext.isDebuggable()) {
                Toast.makeText(repository.applicationContext, "fetch RemoteConfig Timeout!", Toast.LENGTH_SHORT)
                    .show()
            }
            Log.e("RemoteConfigRepository", "fetch complete timeout")
            // Launched rather than called, so handle returns without waiting for the callback.
            repository.coroutineScope.launch(block = FetchTimeoutCallback(repository, true, false))
        }
        // Set on both paths, so initialized is true after handle returns whether or not the fetch
        // finished.
        repository.initialized = true
    }
}
