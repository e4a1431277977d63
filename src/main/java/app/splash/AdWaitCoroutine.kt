package app.splash

import com.elnetra.featurefirst.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun SplashActivity.adWait() {
    if (viewModel.adShowReady) {
        // Cancels the timer only when impressions exceed the limit minus 5, e.g. above 15 for a
        // limit of 20.
        if (viewModel.adImpressions > viewModel.adImpressionLimit - 5) {
            countDownTimer?.cancel()
        }
        withContext(Dispatchers.IO) {
            delay(1500)
        }
    }
    navigateNext()
}
