/*
 * Runs initializeMobileAds on the IO dispatcher, and the caller suspends until it returns.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AdController.launchInit() {
    withContext(Dispatchers.IO) {
        initializeMobileAds()
    }
}
