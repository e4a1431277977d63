/*
 * After a 1.7 s pause, re-fetches remote config if a network is available. Otherwise it emits true
 * on the view model's navigation flow and opens a connectivity screen through the activity's
 * result launcher.
 */
package app.splash

import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.elnetra.featurefirst.splash.SplashActivity
import kotlinx.coroutines.delay
import app.analytics.AnalyticsLogger
import app.util.isNetworkAvailable

internal suspend fun SplashActivity.networkCheck() {
    delay(1700L)
    if (isNetworkAvailable()) {
        AnalyticsLogger.logEvent(
            analyticsManager,
            "splash_retry_turn_on"
        )
        this.fetchRemoteConfig()
    } else {
        viewModel.navigationFlow.emit(true)
        try {
            // From API 29 (Q) the inline connectivity panel is used; older versions open the full
            // wireless settings screen.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
            } else {
                Intent(Settings.ACTION_WIRELESS_SETTINGS)
            }
            resultLauncher.launch(intent)
        } catch (_: Exception) {
            // If building or launching the settings intent throws, config is fetched anyway, as in
            // the online path.
            this.fetchRemoteConfig()
        }
    }
}
