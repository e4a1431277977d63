/*
 * Waits three seconds on the splash activity's coroutine, then opens the home activity.
 */
package app.splash

import com.elnetra.featurefirst.splash.SplashActivity
import kotlinx.coroutines.delay

internal suspend fun SplashActivity.splashDelay() {
    delay(3000)
    navigateToHomeActivity()
}
