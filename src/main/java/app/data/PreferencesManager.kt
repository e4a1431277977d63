package app.data

import app.adconfig.RemoteAdConfigProvider
import app.prefs.AppPreferences
import javax.inject.Inject

/** The main screen's reads and writes of the app preferences (BaseFeatureActivity.sharedPrefs). */
class PreferencesManager @Inject constructor(
    val appPreferences: AppPreferences,
    val remoteConfig: RemoteAdConfigProvider,
) {
    /** Counts a start on which notifications were not granted. */
    fun markNotificationDenied() {
        appPreferences.countNotificationPermission += 1
    }

    fun setServiceRunning(running: Boolean) {
        appPreferences.isServiceRunning = running
    }

    /** Protection is on while the service runs: the same preference as [setServiceRunning]. */
    fun setServiceEnabled(enabled: Boolean) {
        appPreferences.isServiceRunning = enabled
    }

    fun isRated() = appPreferences.isUserRated

    fun isRateEnabled() = remoteConfig.getConfigAppRaw().isUseInAppReview

    fun getOpenCount() = appPreferences.userOpenAppCount
}
