package com.elnetra.base.service

import android.content.Context
import com.elnetra.base.BaseApp
import permission.Permission
import app.permission.PermissionUtils
import app.prefs.AppPreferences
import util.isMyServiceForeground

/**
 * Handles service relaunch logic
 */
internal suspend fun serviceRelaunchTask(context: Context?) {
    if (context != null) {
        try {
            val appPreferences = AppPreferences(context)
            // Restarts only if the service should be running but is not in the foreground. Without
            // microphone permission it shows a suspended notification instead. Exceptions are
            // printed and swallowed.
            if (appPreferences.isServiceRunning2 && !context.isMyServiceForeground()) {
                if (PermissionUtils.hasPermission(context, Permission.Microphone)) {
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
