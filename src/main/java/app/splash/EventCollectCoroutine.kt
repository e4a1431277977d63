package app.splash

import com.elnetra.featurefirst.splash.SplashActivity
import app.adconfig.ConfigResult
import kotlinx.coroutines.flow.SharedFlow

// Collects the remote config results into the splash event handler
internal suspend fun SplashActivity.collectEvents(configResults: SharedFlow<ConfigResult>) {
    // Collecting a SharedFlow never completes normally, so this suspends until the caller is
    // cancelled.
    configResults.collect(
        SplashEventHandler(this),
    )
}
