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
import app.sensor.GestureSensorListener
import util.isMyServiceForeground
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

/**
 * Hilt injects the fields declared here and in BaseService.
 */
@AndroidEntryPoint
class MyService : BaseService() {

    companion object ServiceLauncher {

        /**
         * Process-wide. It becomes true when the sensor callback fires and is cleared in
         * releaseResources. onScreenOff acts only while it is true.
         */
        private var isRunning = false
        /**
         * NoneWakeUp at start and after destroy, and WakeUpTimeOut after delayedServiceStop.
         */
        val stateHolder = MutableStateFlow<WakeUpType>(WakeUpType.NoneWakeUp)
        fun isRunning(): Boolean = isRunning

        fun start(context: Context) {
            val intent = Intent(context, MyService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // If this throws, the running flag is cleared and a suspended notification is
                    // shown instead of a crash.
                    ContextCompat.startForegroundService(context, intent)
                } catch (e: Exception) {
                    AppPreferences(context).isServiceRunning2 = false
                    (context.applicationContext as BaseApp).notificationHelper.showSuspendedNotification()
                    Log.e("ALO", "startForegroundService = $e")
                }
            } else {
                context.startService(intent)
            }
        }

        fun stop(context: Context) {
            if (context.isMyServiceForeground()) {
                context.stopService(Intent(context, MyService::class.java))
            }
        }

    }

    // Services
    @Inject
    lateinit var sensorHelper: GestureSensorListener

    // State
    private var watchdogJob: Job? = null

    private var volumeReceiverRegistered = false

    private val serviceJob = SupervisorJob()


    // Volume receiver for media control
    private val volumeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "android.media.VOLUME_CHANGED_ACTION" -> {
                    // Update media player when volume changes
                    mediaPlayerHelper.prepare(appPreferences.currentVolume2)
                }
            }
        }
    }

    private val foregroundType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK

    override fun getForegroundType(): Int {
        return foregroundType
    }

    override fun startMonitoring() {
        // Register for sensor events
        sensorHelper.setCallback {
            // The flag registers the receiver once however often the sensor fires. It is exported
            // because the system sends the volume broadcast.
            if (!volumeReceiverRegistered) {
                volumeReceiverRegistered = true
                ContextCompat.registerReceiver(
                    this,
                    volumeChangeReceiver,
                    IntentFilter("android.media.VOLUME_CHANGED_ACTION"),
                    ContextCompat.RECEIVER_EXPORTED
                )
            }
            isRunning = true
        }
        // Sensitivity is 10 on first activation and 6 afterwards.
        val sensitivity = if (appPreferences.isFirstActivate2) 10 else 6
        WorkScheduler().scheduleServiceCheck(this)
        WorkScheduler().scheduleKeepAppRunning(this)
        // Listening runs on Dispatchers.Default under serviceJob, which onDestroy cancels.
        CoroutineScope(Dispatchers.Default + serviceJob).launch {
            sensorHelper.startListening(sensitivity)
        }


    }

    override fun onScreenOff() {
        if (isRunning() && appPreferences.isVibrateStateOn) {
            val i = appPreferences.selectedVibrationModeKey2
            flashHelper.startPattern(
                count = null,
                mode = VibrationMode.fromKey(i), delay = 1
            )
        }
    }

    override fun stopMonitoring() {
        sensorHelper.stopListening()
    }

    fun releaseResources() {
        // The flag prevents a second unregisterReceiver, which would throw
        // IllegalArgumentException.
        if (volumeReceiverRegistered) {
            volumeReceiverRegistered = false
            unregisterReceiver(volumeChangeReceiver)
        }
        isRunning = false
        serviceScope.launch {
            mediaPlayerHelper.stop()
        }
        flashHelper.stopPattern()
        sensorHelper.resetBaseline()
        notificationHelper.showActivatedNotification(0, false)
        // Releasing a wake lock that is not held throws.
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    /**
     * State and scheduled work are reset before resources are released. super.onDestroy runs last
     * and sends the stop broadcast and relaunch.
     */
    override fun onDestroy() {
        stateHolder.value = WakeUpType.NoneWakeUp
        WorkScheduler().cancelAllWork(this)
        sensorHelper.stopListening()
        releaseResources()
        watchdogJob?.cancel()
        serviceJob.cancel()
        ServiceWatchdog.setEnabled(applicationContext, false)
        super.onDestroy()
    }
}
