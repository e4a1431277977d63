/*
 * Runs monitoring on top of BaseService with the media-playback foreground type. startMonitoring
 * gives the gesture listener a DialogAction callback, publishes the service class in
 * currentServiceFlow, schedules WorkScheduler jobs and starts ServiceWakeupJob on a background
 * coroutine. The companion's isRunning flag and stateHolder flow carry alarm state to other code.
 * releaseResources undoes what the alarm turns on, and onDestroy resets the flows and cancels jobs
 * before calling it.
 */
package com.elnetra.base.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.elnetra.base.BaseApp
import dagger.hilt.android.AndroidEntryPoint
import app.prefs.AppPreferences
import app.dialog.DialogAction
import app.flow.DoNotTouchMyPhoneMode
import app.flow.NoneMode
import app.flow.PickPocketMode
import app.flow.ProtectionMode
import app.flow.ServiceWakeupJob
import app.sensor.GestureSensorListener
import app.util.isMyServiceForeground
import app.flow.MediaPlayerStopJob
import app.vibration.VibrationMode
import watchdog.ServiceWatchdog
import j7.WorkScheduler
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseService::class)
class MyService : Hilt_MyService() {

    companion object ServiceLauncher {

        /**
         * Kept in the companion, so it is one flag for the whole process: every instance sees it,
         * and it starts false in a new process.
         */
        private var isRunning = false
        /**
         * Starts as NoneWakeUp. delayedServiceStop sets it to WakeUpTimeOut, and onDestroy sets it
         * back to NoneWakeUp.
         */
        val stateHolder = MutableStateFlow<WakeUpType>(WakeUpType.NoneWakeUp.INSTANCE)
        fun isRunning(): Boolean = isRunning

        /** Set by the alarm trigger (DialogAction). */
        internal fun setRunning(running: Boolean) {
            isRunning = running
        }

        /**
         * From API 26, startForegroundService requires the service to call startForeground soon
         * after starting, which BaseService.onStartCommand does. Below API 26 a plain startService
         * is used.
         */
        fun start(context: Context) {
            val intent = Intent(context, MyService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    ContextCompat.startForegroundService(context, intent)
                } catch (e: Exception) {
                    AppPreferences(context).isServiceRunning = false
                    (context.applicationContext as BaseApp).notificationHelper.showSuspendedNotification()
                    Log.e("ALO", "startForegroundService = $e")
                }
            } else {
                context.startService(intent)
            }
        }

        /**
         * Sends the stop request only when isMyServiceForeground() returns true; otherwise the
         * call does nothing.
         */
        fun stop(context: Context) {
            if (context.isMyServiceForeground()) {
                context.stopService(Intent(context, MyService::class.java))
            }
        }

        /** MyService::class.java while the service monitors, null once it is destroyed (MainActivity reads it). */
        val currentServiceFlow = MutableStateFlow<Class<*>?>(null)

    }

    // Services
    @Inject
    lateinit var sensorHelper: GestureSensorListener

    // State
    /** The alarm's play-time timer (DialogAction); cancelled on destroy. */
    var watchdogJob: Job? = null

    /**
     * Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    var volumeReceiverRegistered = false

    /**
     * Parent job of the ServiceWakeupJob coroutine. Because it is a SupervisorJob, one failing
     * child does not cancel the others, and cancelling it in onDestroy stops them all.
     */
    private val serviceJob = SupervisorJob()


    // Volume receiver for media control
    val volumeChangeReceiver = object : BroadcastReceiver() {
        // Sets the player to the stored currentVolume, not to the system volume carried in the
        // broadcast.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "android.media.VOLUME_CHANGED_ACTION" -> {
                    // Update media player when volume changes
                    mediaPlayerHelper.setVolume(appPreferences.currentVolume)
                }
            }
        }
    }

    /**
     * BaseService passes this type to startForeground on API 34 and above.
     */
    private val foregroundType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK

    override fun getForegroundType(): Int {
        return foregroundType
    }

    override fun startMonitoring() {
        // Register for sensor events
        // The trigger registers the volume receiver once, sets isRunning and raises the alarm.
        sensorHelper.setCallback(DialogAction(this, 1))
        currentServiceFlow.value = MyService::class.java
        // The value is handed to ServiceWakeupJob and is larger on the first activation.
        val sensitivity = if (appPreferences.isFirstActivate) 10 else 6
        WorkScheduler.scheduleServiceCheck(this)
        WorkScheduler.scheduleKeepAppRunning(this)
        // Listening runs on Dispatchers.Default under serviceJob, which onDestroy cancels. It
        // starts after the arming delay, the same seconds as Home's countdown.
        CoroutineScope(Dispatchers.Default + serviceJob).launch(block = ServiceWakeupJob(this, sensitivity))


    }

    /** The saved mode picks the sensors: 1 shake, 2 pocket; 0 (None) registers none. */
    fun protectionMode(): ProtectionMode = when (appPreferences.featureServiceType) {
        // Any stored code other than these two, not only 0, falls through to NoneMode.
        DoNotTouchMyPhoneMode.INSTANCE.code -> DoNotTouchMyPhoneMode.INSTANCE
        PickPocketMode.INSTANCE.code -> PickPocketMode.INSTANCE
        else -> NoneMode.INSTANCE
    }

    override fun onScreenOff() {
        // Reads the companion flag, so the torch pattern starts only while an alarm is running and
        // vibration is enabled in preferences.
        if (isRunning() && appPreferences.vibrateStateOn) {
            val i = appPreferences.selectedVibrationModeKey
            flashHelper.startPattern(
                null,
                VibrationMode.fromKey(i), 1
            )
        }
    }

    override fun stopMonitoring() {
        sensorHelper.stopListening()
    }

    /**
     * Called from onDestroy and from delayedServiceStop. The registered flag and the isHeld check
     * let a second call run without unregistering or releasing twice.
     */
    fun releaseResources() {
        if (volumeReceiverRegistered) {
            volumeReceiverRegistered = false
            unregisterReceiver(volumeChangeReceiver)
        }
        // Clearing the flag here stops onScreenOff from starting further patterns.
        isRunning = false
        // Stopping the media player runs on serviceScope's main dispatcher, so it happens after
        // this method returns.
        serviceScope.launch(block = MediaPlayerStopJob(this))
        flashHelper.stopPattern()
        sensorHelper.resetBaseline()
        notificationHelper.showActivatedNotification(0, false)
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    override fun onDestroy() {
        // The flows are reset before teardown, so observers see the stop even if a later step
        // throws.
        stateHolder.value = WakeUpType.NoneWakeUp.INSTANCE
        currentServiceFlow.value = null
        WorkScheduler.cancelAllWork(this)
        sensorHelper.stopListening()
        releaseResources()
        watchdogJob?.cancel()
        serviceJob.cancel()
        ServiceWatchdog.setEnabled(applicationContext, false)
        // BaseService.onDestroy runs last: it clears isServiceRunning, unregisters the screen
        // receiver, removes the notification and sends the stop and relaunch broadcasts.
        super.onDestroy()
    }
}
