package app.splash

import com.elnetra.featurefirst.splash.SplashActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun SplashActivity.adWait() {
    if (viewModel.adShowReady) {
        // Cancels the timer only in the last 5 s of the countdown, e.g. past 15000 ms of 20000.
        if (viewModel.elapsedMillis > viewModel.countdownMillis - 5000) {
            countDownTimer?.cancel()
        }
        withContext(Dispatchers.IO) {
            delay(1500)
        }
    }
    navigateNext()
}

/** Starts [adWait] on the activity's lifecycle scope (the timer's call, from Java). */
fun SplashActivity.launchAdWait() {
    lifecycleScope.launch { adWait() }
}
