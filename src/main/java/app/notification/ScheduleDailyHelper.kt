/*
 * Computes the next reminder time from stored preferences in the device's default time zone and
 * registers it with AlarmManager as a wall-clock alarm that wakes the device, targeting
 * ReminderReceiver.
 */
package app.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.elnetra.base.BaseApp
import com.elnetra.base.schedulenotification.ReminderReceiver
import java.util.Calendar

object ScheduleDailyHelper {
    /**
     * Arms the daily reminder: an alarm for ReminderReceiver at the stored hour and minute, after the stored number
     * of days (the next day when that time has passed). The receiver posts it and calls this again for the next
     * one; request code 0 keeps a single alarm.
     */
    fun scheduleNotification(context: Context) {
        val prefs = (context.applicationContext as BaseApp).appPreferences
        val now = Calendar.getInstance()
        val next = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, prefs.isScheduleDailyFirstAfterNumberOfDay)
            set(Calendar.HOUR_OF_DAY, prefs.isScheduleDailyHourOfDay)
            set(Calendar.MINUTE, prefs.isScheduleDailyMinute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Example: with 0 days and 21:30 stored and the clock at 22:00, today's 21:30 is not
            // after now, so the alarm moves to 21:30 tomorrow; with 2 days stored it lands two
            // days out and is not moved. A time equal to now also moves a day.
            if (!after(now)) add(Calendar.DAY_OF_MONTH, 1)
        }
        // FLAG_IMMUTABLE gives the explicit mutability that Android 12 and later require, and
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for this receiver, updating it in place.
        val operation = PendingIntent.getBroadcast(
            context, 0, Intent(context, ReminderReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // set is inexact from API 19 on, so the system may deliver the reminder somewhat after
        // next; RTC_WAKEUP wakes the device to deliver it.
        context.getSystemService(AlarmManager::class.java).set(AlarmManager.RTC_WAKEUP, next.timeInMillis, operation)
    }
}
