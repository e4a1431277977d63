package app.notification

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.elnetra.base.BaseApp
import com.elnetra.base.schedulenotification.ScheduleNotificationWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit

object ScheduleDailyHelper {
    /**
     * Enqueues the first daily reminder at the stored hour and minute, after the stored number of days (the
     * next day when that time has passed); ScheduleNotificationWorker then schedules the following ones.
     */
    fun scheduleNotification(context: Context) {
        val prefs = (context.applicationContext as BaseApp).appPreferences
        val now = Calendar.getInstance()
        val first = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, prefs.isScheduleDailyFirstAfterNumberOfDay)
            set(Calendar.HOUR_OF_DAY, prefs.isScheduleDailyHourOfDay)
            set(Calendar.MINUTE, prefs.isScheduleDailyMinute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (before(now)) add(Calendar.DAY_OF_MONTH, 1)
        }
        val request = OneTimeWorkRequestBuilder<ScheduleNotificationWorker>()
            .setInitialDelay(first.timeInMillis - now.timeInMillis, TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }
}
