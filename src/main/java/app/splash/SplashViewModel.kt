package app.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetra.base.BaseApp
import app.prefs.AppPreferences
import analytics.AnalyticsManager
import analytics.logEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The splash's state. SplashActivity reads the fields under these names: readyToNavigate = resumed,
 * navigationPending = a config reload is due on resume, connectionHandled = the splash ad finished,
 * retryRequested = the ads SDK is ready (the timer then shows the ad once), retryShown / offlineShown /
 * errorShown = finished / navigation held / ad result allows navigation, settingsOpened = an ad result
 * came, permissionRequested = resumed with a paused countdown, adsEnabled = the countdown ended,
 * adShowReady = a native splash ad is shown, cycleMillis = ms per progress cycle, minElapsedMillis = ms before
 * navigating after a failed ad.
 */
@HiltViewModel
class SplashViewModel
    @Inject
    constructor(
        private val appPreferences: AppPreferences,
        private val analyticsManager: AnalyticsManager,
    ) : ViewModel() {
        // Event flow
        val navigationFlow = MutableSharedFlow<Boolean>()

        // State Variables
        var readyToNavigate = false
            // Only code in this module can set it; the event handler reads it to choose between
            // showing the permission dialog and marking navigation pending.
            internal set
        var navigationPending = false // Modifiable from splash activity
        var connectionHandled = false
        var configLoaded = false
        @JvmField var retryRequested = false
        @JvmField var retryShown = false
        var offlineShown = false
        var errorShown = false
        var settingsOpened = false
        var permissionRequested = false

        // Ad & Config State
        @JvmField var adsEnabled = false
        @JvmField var elapsedMillis = 0L
        @JvmField var countdownMillis = 0L
        var adShowReady = false

        // Timer Variables
        var startTime = 0L
        @JvmField var cycleMillis = 0L
        @JvmField var minElapsedMillis = 0L

        // Configuration
        private val adTimeoutMs = 200000L
        private val countdownTimer: AdCountdownTimer

        init {
            // Reset app state
            BaseApp.activityCount = 0

            // Preparation runs off the main thread and is cancelled with viewModelScope when the
            // view model is cleared.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    prepareSplashState()
                }
            }

            // Initialize timer
            countdownTimer = AdCountdownTimer(this)
            countdownTimer.start()
        }

        /** Counts this app open and logs the splash-open event. */
        private fun prepareSplashState() {
            appPreferences.userOpenAppCount++
            appPreferences.initialized = appPreferences.userOpenAppCount == 1
            analyticsManager.logEvent("first_open_1_splash_open")
        }

        // Getters
        fun getAdTimeoutMs(): Long = adTimeoutMs

        // Resource cleanup
        override fun onCleared() {
            // Stops the timer started in init so it does not keep running after the view model is
            // gone.
            countdownTimer.stop()
        }
    }
