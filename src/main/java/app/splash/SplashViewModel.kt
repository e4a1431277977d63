package app.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetra.base.BaseApp
import app.prefs.AppPreferences
import app.analytics.AnalyticsManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
        var retryRequested = false
        var retryShown = false
        var offlineShown = false
        var errorShown = false
        var settingsOpened = false
        var permissionRequested = false

        // Ad & Config State
        var adsEnabled = false
        var adImpressions = 0L
        var adImpressionLimit = 0L
        var adShowReady = false

        // Timer Variables
        var startTime = 0L
        var elapsedTime = 0L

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

        // Getters
        fun getAdTimeoutMs(): Long = adTimeoutMs

        // Resource cleanup
        override fun onCleared() {
            // Stops the timer started in init so it does not keep running after the view model is
            // gone.
            countdownTimer.stop()
        }
    }
