/*
 * Rebuilds the app's scheduled state when this receiver fires. It cancels every WorkManager
 * request and re-enqueues the daily ScheduleNotificationWorker for the next occurrence of the
 * stored time if the schedule is enabled. If preferences say MyService was running, it restarts
 * the service and shows the suspended notification. For users who have not paid to remove ads, it
 * turns the schedule notification on again through ScheduleDailyHelper.
 */
package com.elnetra.base.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.elnetra.base.BaseApp
import com.elnetra.base.schedulenotification.ScheduleNotificationWorker
import app.notification.ScheduleDailyHelper
import app.prefs.AppPreferences
import java.util.Calendar
import java.util.concurrent.TimeUnit

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // cancelAllWork removes every request the app has enqueued, so only the requests
        // re-created below remain afterwards.
        if (context != null) {
            // Clear pending work before rescheduling
            WorkManager.getInstance(context).cancelAllWork()

            // Reschedule daily notification if needed
            val appPreferences = (context.applicationContext as BaseApp).appPreferences
            if (appPreferences.isScheduleDailyIsEnable) {
                val currentTime = Calendar.getInstance()
                val notificationDate = Calendar.getInstance()
                // Uses today's date, or tomorrow's once the time has passed. Example: at 08:00 with
                // 09:30 set, the delay is 5,400,000 ms.
                notificationDate.set(Calendar.HOUR_OF_DAY, appPreferences.isScheduleDailyHourOfDay)
                notificationDate.set(Calendar.MINUTE, appPreferences.isScheduleDailyMinute)
                notificationDate.set(Calendar.SECOND, 0)
                notificationDate.set(Calendar.MILLISECOND, 0)
                // Example: at 10:00 with 09:30 set, the target moves to tomorrow 09:30, a delay of
                // 84,600,000 ms. A target equal to now is not before it, so the delay is 0.
                if (notificationDate.before(currentTime)) {
                    notificationDate.add(Calendar.DAY_OF_MONTH, 1)
                }
                val millisToNotification =
                    notificationDate.timeInMillis - currentTime.timeInMillis
                val dailyNotificationWorkRequest =
                    OneTimeWorkRequestBuilder<ScheduleNotificationWorker>().setInitialDelay(
                        millisToNotification,
                        TimeUnit.MILLISECONDS
                    ).build()
                val workManager = WorkManager.getInstance(context)
                workManager.enqueue(dailyNotificationWorkRequest)
            }

            // Restart service if it was running
            val mainPrefs = AppPreferences(context)
            if (mainPrefs.isServiceRunning) {
                // If the foreground start throws, MyService.start clears isServiceRunning and
                // shows the suspended notification itself.
                MyService.start(context)
                (context.applicationContext as BaseApp).notificationHelper.showSuspendedNotification()
            }

            // Re-enable schedule
            if (!mainPrefs.isUserPaidToRemoveAds) {
                // This is written as true each time the receiver runs, whatever value it held
                // before.
                mainPrefs.isScheduleNotification = true
                ScheduleDailyHelper.scheduleNotification(context)
            }
        }
    }
}
