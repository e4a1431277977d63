package app.splash

import com.elnetra.featurefirst.splash.SplashActivity
import kotlinx.coroutines.delay

// Waits 1500 ms, then moves on from the splash screen
internal suspend fun SplashActivity.splashTimeout() {
    // Cancelling the calling coroutine during this delay skips navigateNext.
    delay(1500)
    navigateNext()
}
