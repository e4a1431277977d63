/*
 * Each reminder broadcast posts the daily notification through BaseApp's notification helper and
 * then schedules the next reminder with ScheduleDailyHelper. A null context does nothing.
 */
package com.elnetra.base.schedulenotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elnetra.base.BaseApp
import app.notification.ScheduleDailyHelper

class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            // The cast requires the application class to be BaseApp; any other class throws
            // ClassCastException.
            val applicationContext = context.applicationContext as BaseApp
            applicationContext.notificationHelper.notifyDailyScenario()
            ScheduleDailyHelper.scheduleNotification(context)
        }
    }
}
