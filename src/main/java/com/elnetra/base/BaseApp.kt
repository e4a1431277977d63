package com.elnetra.base

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentCallbacks2
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.os.SystemClock
import android.util.Log
import android.webkit.WebView
import androidx.work.Configuration
import app.di2.RemoteConfigWorkerFactory
import com.booking.perfsuite.startup.AppStartTimeProvider
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.media.NotificationHelper
import app.prefs.AppPreferences
import screen.ScreenType
import session.SessionStore
import settings.SettingsStore
import app.inject.InitializerLauncher
import app.inject.ProviderHolder
import app.ads.AppForegroundObserver
import app.ads.AppOpenManager
import androidx.lifecycle.ProcessLifecycleOwner
import app.adconfig.RemoteAdConfigProvider
import tracking.ActivityListener
import tracking.StartupListener
import app.util.isDebuggable
import javax.inject.Inject

open class BaseApp : Application(), Configuration.Provider {

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var appPreferences: AppPreferences


    @Inject
    lateinit var analyticsHelper: RemoteAdConfigProvider

    @Inject
    lateinit var settingsStore: SettingsStore

    @Inject
    lateinit var sessionStore: SessionStore

    /** Builds the Hilt-injected workers (RemoteConfigFetcherWorker); WorkManager makes the others. */
    @Inject
    lateinit var workerFactory: RemoteConfigWorkerFactory

    /** Shows the app-open ad on return to the foreground (through AppForegroundObserver). */
    @Inject
    lateinit var appOpenManager: AppOpenManager

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()


    /**
     * SupervisorJob keeps one failing child from cancelling the whole app scope. Children run on
     * the main thread unless they switch dispatcher.
     */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()

        // In debuggable builds, disk and network access on the main thread is logged rather than
        // crashing the app.
        if (isDebuggable()) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build()
            )
        }

        appScope.launch {
            InitializerLauncher(this@BaseApp).invoke(appScope)
        }

        // From Android P, a WebView data directory cannot be shared by several processes of one
        // app. Any process whose name differs from the package name gets its own suffix. This must
        // happen before that process creates a WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val next = getProcessName()
            if (packageName != next) {
                WebView.setDataDirectorySuffix(next)
            }
        }

        val processInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(processInfo)
        // Startup timing is recorded only when the process starts in the foreground. Background
        // starts would give launch times no user saw.
        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            // Example: uptime 90000 ms and process start 20000 ms give 70000 ms, which is over
            // 60000, so the provider's time is used.
            val uptimeMillis = SystemClock.uptimeMillis()
            val startUptimeMillis = Process.getStartUptimeMillis()
            // A process that has been alive for over a minute uses the provider's start time instead
            val startTime = if (uptimeMillis - startUptimeMillis > 60000L) AppStartTimeProvider.b else startUptimeMillis
            registerActivityLifecycleCallbacks(G1.b_2(this, startTime, StartupListener))
        }
        registerActivityLifecycleCallbacks(F1.b_2(ActivityListener))
        registerActivityLifecycleCallbacks(I1.c_2(ProviderHolder.provider))

        appOpenManager.register(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppForegroundObserver(appOpenManager))

    }


    /**
     * Only MODERATE and COMPLETE are handled. At COMPLETE, Glide's memory cache is cleared. Other
     * levels change nothing here.
     */
    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                Log.e("ALO", "App TRIM_MEMORY_MODERATE")
                Glide.get(this).requestManagerRetriever.get(this)
            }
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                Log.e("ALO", "App clearMemory")
                val glide = Glide.get(this)
                glide.clearMemory()
            }
        }
    }


    companion object InstanceToken {

        @JvmField internal var isProcessChecked: Boolean = false
        @JvmField internal var startTimeMillis: Long = 0L
        internal var processImportance: Int = 0
        internal var isStartupTracked: Boolean = false

        internal var isLaunchFromColdStart: Boolean = false
        @JvmField internal var currentScreen: ScreenType = ScreenType.SPLASH
        @JvmField internal var isSplashShown: Boolean = false

        internal var isMemoryTrimmed: Boolean = false
        @JvmField internal var isWebViewConfigured: Boolean = false
        @JvmField internal var lastTrimLevel: Int = -1
        @JvmField internal var isLowMemory: Boolean = false
        @JvmField internal var activityCount: Int = 0

        // Ad state the splash resets.
        internal var isSplashInlineAd: Boolean = false
        internal var isBlockAutoShow: Boolean = false
        internal var isCanShowLoading: Boolean = false
        internal var showAdsLoadingTime: Long = 0L
        internal var isShowingAppOpenAd: Boolean = false

        // Set once AutoStartPermissionDialog has shown its guide.
        internal var autoStartGuideShown: Boolean = false
    }


}
