/*
 * An abstract LifecycleService that runs in the foreground, holds a partial wake lock, watches
 * screen-off broadcasts, and keeps arranging its own relaunch through RelaunchServiceReceiver. It
 * does this both with an immediate broadcast and with an RTC_WAKEUP alarm. Subclasses supply the
 * foreground type and the hooks: onStartCommand calls startMonitoring, the stopService override
 * calls stopMonitoring, and a screen-off broadcast calls onScreenOff. isServiceRunning is set true
 * on each start command and false in onDestroy, and the relaunch path reads it. STARTED and
 * STOPPED broadcasts are sent only to this package.
 */
package com.elnetra.base.service

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsManager
import app.camera.TorchController
import app.media.MediaPlayerController
import app.media.NotificationHelper
import app.prefs.AppPreferences
import app.adconfig.RemoteAdConfigProvider
import javax.inject.Inject
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class BaseService : LifecycleService() {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and holds the last
         * PendingIntent that scheduleKeepAlive built.
         */
        var pendingIntent: PendingIntent? = null
    }

    /**
     * Filled by field injection through the Hilt-generated subclass. Reading any of these lateinit
     * fields before onCreate has injected them throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appPreferences: AppPreferences

    //region property inject
    @Inject
    lateinit var analyticsHelper: RemoteAdConfigProvider

    /**
     * Types as declared: remoteConfig holds the AnalyticsManager, and analyticsHelper holds the
     * RemoteAdConfigProvider.
     */
    @Inject
    lateinit var remoteConfig: AnalyticsManager

    @Inject
    lateinit var flashHelper: TorchController

    @Inject
    lateinit var mediaPlayerHelper: MediaPlayerController

    // Coroutine scope for service work on the main thread
    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Lazy loaded dependencies
    val notificationHelper by lazy { NotificationHelper(this) }

    /**
     * Lazy, so the system service is looked up only once and only after the service has a usable
     * Context.
     */
    val powerManager by lazy { getSystemService(Context.POWER_SERVICE) as PowerManager }

    /**
     * A single lock per service instance. onStartCommand's default branch acquires it, and
     * MyService.releaseResources releases it if it is held.
     */
    val wakeLock by lazy { powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.my_app:LOCK") }

    /**
     * The AlarmManager that scheduleKeepAlive uses for the delayed relaunch alarm.
     */
    val lazyHelper by lazy { getSystemService(Context.ALARM_SERVICE) as AlarmManager }
    //endregion

    // Screen state receiver
    private val screenOnOffReceiver = object : BroadcastReceiver() {
        // Screen on/off broadcasts reach only receivers registered at runtime, which is why this
        // receiver is registered in onCreate and unregistered in onDestroy.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> onScreenOff()
                Intent.ACTION_SCREEN_ON -> {
                    // Currently unused
                }
            }
        }
    }

    /**
     * Schedules a relaunch check of the service after the given delay
     */
    fun scheduleKeepAlive(delaySeconds: Int) {
        // The alarm is set only below API 34 and only on brands other than honor; otherwise the
        // call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE && Build.BRAND.lowercase() != "honor") {
            lifecycleScope.launch {
                val relaunchIntent = Intent(this@BaseService, RelaunchServiceReceiver::class.java)
                // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on every
                // call, so the set below replaces any earlier alarm instead of adding another.
                val intent = PendingIntent.getBroadcast(
                    this@BaseService,
                    0,
                    relaunchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                pendingIntent = intent
                // Example: delaySeconds 1800 fires at now + 1,800,000 ms. The 1000L literal keeps
                // the multiplication in Long.
                lazyHelper.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + delaySeconds * 1000L,
                    intent
                )
            }
        }
    }

    /**
     * Sends an immediate explicit broadcast to RelaunchServiceReceiver. That receiver restarts the
     * service only if preferences still mark it as running.
     */
    fun launchKeepAlive() {
        // Launch coroutine job
        lifecycleScope.launch {
            sendBroadcast(Intent(this@BaseService, RelaunchServiceReceiver::class.java))
        }
    }

    /**
     * Binding is not offered; clients always get null.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.e("ALO", "onCreate")
        // Sets a 30-minute fallback alarm. A later scheduleKeepAlive call replaces it because both
        // use the same PendingIntent.
        scheduleKeepAlive(1800)
        // Register screen state receiver
        val screenFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        registerReceiver(screenOnOffReceiver, screenFilter)

        // Setting the package limits delivery of this broadcast to receivers inside this app.
        val broadcastIntent = Intent("com.elnetra.recevier.ACTION_SERVICE_STARTED").apply {
            `package` = packageName
        }
        sendBroadcast(broadcastIntent)
    }

    override fun onDestroy() {
        Log.e("ALO", "onDestroy")
        // ServiceRelaunchTask checks this flag. While it is false, the relaunch broadcast sent
        // below does not start the service.
        appPreferences.isServiceRunning = false
        unregisterReceiver(screenOnOffReceiver)

        // Clean up resources
        notificationHelper.cancelServiceNotification()

        // Send broadcast that service is stopped
        val broadcastIntent = Intent("com.elnetra.recevier.ACTION_SERVICE_STOPPED").apply {
            `package` = packageName
        }
        sendBroadcast(broadcastIntent)

        // Leaves the foreground state and removes the ongoing notification.
        stopForeground(STOP_FOREGROUND_REMOVE)
        try {
            launchKeepAlive()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    @SuppressLint("InlinedApi")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // On API 34 and above, startForeground is attempted only when the start has an intent; a
        // sticky restart delivers a null intent. Below 34 it is always attempted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || (intent != null)) {
            try {
                // Notification id 1000 is fixed, so repeated starts update the same notification.
                // Any exception is caught, and the start continues without foreground status.
                ServiceCompat.startForeground(
                    this,
                    1000,
                    notificationHelper.createServiceNotification(),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        // The subclass supplies the type, which is required from API 34; older
                        // levels pass 0.
                        getForegroundType()
                    } else {
                        0
                    }
                )
            } catch (e: Exception) {
            }
        }

        // Dispatchers.Main posts this write, so the flag is set after onStartCommand returns
        // rather than during it.
        serviceScope.launch {
            appPreferences.isServiceRunning = true
        }

        // Runs on every start command, including sticky restarts, so subclasses may be asked to
        // start monitoring more than once.
        startMonitoring()

        // On honor and huawei, a new lock is created on each call instead of reusing the shared
        // one. Huawei uses the tag "LocationManagerService".
        when (Build.BRAND.lowercase(Locale.ROOT)) {
            in listOf("honor", "huawei") -> {
                val wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    if (Build.BRAND.lowercase(Locale.ROOT) == "huawei") {
                        "LocationManagerService"
                    } else {
                        "com.my_app:LOCK"
                    }
                )
                // The 60000 ms timeout releases this lock automatically after one minute.
                wakeLock.acquire(60000L)
            }

            else -> {
                // Acquires the shared lazy lock with the same one-minute timeout.
                wakeLock.acquire(60000L)
            }

        }
        when (Build.BRAND.lowercase(Locale.ROOT)) {
            in listOf("oppo", "realme") -> {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    launchKeepAlive()
                    scheduleKeepAlive(5)
                }
            }

            else -> {
                // Below API 34, each start command triggers an immediate relaunch check and a
                // 5-second alarm, which replaces the 30-minute alarm set in onCreate.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    launchKeepAlive()
                    scheduleKeepAlive(5)
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the new start
        // carries a null intent.
        return START_STICKY
    }

    /**
     * Runs when the app's task is removed. It triggers an immediate relaunch check and arms a
     * 5-second alarm before the task goes away.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.e("ALO", "onTaskRemoved")
        launchKeepAlive()
        scheduleKeepAlive(5)
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Overrides Context.stopService, so it runs only when stopService is called on this service
     * object. stopMonitoring runs before the normal stop request.
     */
    override fun stopService(name: Intent?): Boolean {
        Log.e("ALO", "stopService")
        stopMonitoring()
        return super.stopService(name)
    }

    // Methods for subclasses to implement
    abstract fun getForegroundType(): Int
    abstract fun startMonitoring()
    abstract fun stopMonitoring()
    abstract fun onScreenOff()

}
