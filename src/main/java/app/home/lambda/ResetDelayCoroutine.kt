/*
 * Waits three seconds, then sets the fragment's clickCount to zero. If the coroutine is cancelled
 * during the delay, the count is left unchanged.
 */
package app.home.lambda

import com.elnetra.featuremain.ui.home.HomeFragment
import kotlinx.coroutines.delay

internal suspend fun HomeFragment.resetDelayCoroutine() {
    delay(3000)
    clickCount = 0
}
