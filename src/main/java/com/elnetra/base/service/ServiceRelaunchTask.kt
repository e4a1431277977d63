/*
 * Decides whether a keep-alive broadcast should restart MyService. It does so only when
 * preferences mark the service as running and isMyServiceForeground() returns false. If
 * RECORD_AUDIO is granted, it starts the service; otherwise it shows the suspended notification. A
 * null context does nothing, and any exception is printed and dropped.
 */
package com.elnetra.base.service

import android.content.Context
import com.elnetra.base.BaseApp
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.prefs.AppPreferences
import app.util.isMyServiceForeground

/**
 * Handles service relaunch logic
 */
internal suspend fun serviceRelaunchTask(context: Context?) {
    if (context != null) {
        try {
            val appPreferences = AppPreferences(context)
            if (appPreferences.isServiceRunning && !context.isMyServiceForeground()) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    // Starts from the application context, so the start does not depend on the
                    // lifetime of the receiver's context.
                    MyService.start(context.applicationContext)
                } else {
                    (context.applicationContext as BaseApp).notificationHelper.showSuspendedNotification()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
