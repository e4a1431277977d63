/*
 * Starts Adjust attribution when the token resource is not blank, forwarding activity resume and
 * pause to it, and then creates the notification channels. All of this runs after super.onCreate,
 * so the injected notificationHelper is ready when the channels are made.
 */
package com.elnetra.android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.elnetra.base.BaseApp
import dagger.hilt.android.HiltAndroidApp
import app.util.isDebuggable

@HiltAndroidApp(BaseApp::class)
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()

        val adjustAppToken = getString(R.string.app_adjust_token)

        // A blank token skips all Adjust setup, including the lifecycle callbacks, but the channel
        // creation below still runs.
        if (!adjustAppToken.isBlank()) {
            val environment: String
            val logLevel: LogLevel

            // Debuggable builds report to the sandbox environment so that test installs stay apart
            // from production data.
            if (isDebuggable()) {
                environment = AdjustConfig.ENVIRONMENT_SANDBOX
                logLevel = LogLevel.DEBUG
            } else {
                environment = AdjustConfig.ENVIRONMENT_PRODUCTION
                logLevel = LogLevel.DEBUG
            }

            val config = AdjustConfig(this, adjustAppToken, environment)

            config.setFbAppId(getString(R.string.app_fb_id))
            config.setLogLevel(logLevel)
            Adjust.onCreate(config)
            // Registered only after Adjust.onCreate, so the resume and pause calls below reach a
            // configured SDK.
            registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        }

        notificationHelper.createServiceChannel()
        notificationHelper.createChannel()
    }

    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle,
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
