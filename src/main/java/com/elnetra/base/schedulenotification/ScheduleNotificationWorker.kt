/*
 * A WorkManager job that posts the daily notification. While the daily schedule is enabled in
 * preferences, it also enqueues another copy of itself, timed for the stored hour and minute a
 * stored number of days ahead. The result is a chain of one-time requests, where each run
 * schedules the next one.
 */
package com.elnetra.base.schedulenotification

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elnetra.base.BaseApp
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ScheduleNotificationWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    companion object

    private val context: Context = appContext

    override fun doWork(): Result {
        (context.applicationContext as BaseApp).notificationHelper.notifyDailyScenario()
        val appPreference = (context.applicationContext as BaseApp).appPreferences
        // The notification has already been posted at this point. When the schedule is disabled,
        // only the rescheduling is skipped and the chain ends.
        if (!appPreference.isScheduleDailyIsEnable) {
            return Result.success()
        }

        val currentTime = Calendar.getInstance()
        val notificationDate = Calendar.getInstance()
        val dayInterval = appPreference.isScheduleDailyDayInterval
        // Example: run at 21:00 with interval 1, hour 9 and minute 30. The target is tomorrow
        // 09:30, so the delay is 12.5 h = 45,000,000 ms.
        notificationDate.add(Calendar.DAY_OF_MONTH, dayInterval)
        notificationDate.set(Calendar.HOUR_OF_DAY, appPreference.isScheduleDailyHourOfDay)
        notificationDate.set(Calendar.MINUTE, appPreference.isScheduleDailyMinute)
        notificationDate.set(Calendar.SECOND, 0)
        notificationDate.set(Calendar.MILLISECOND, 0)
        val millisToNotification = notificationDate.timeInMillis - currentTime.timeInMillis

        // The request has no unique name, so each doWork call adds exactly one new request.
        val dailyNotificationWorkRequest = OneTimeWorkRequestBuilder<ScheduleNotificationWorker>()
            .setInitialDelay(millisToNotification, TimeUnit.MILLISECONDS)
            .build()
        val instance = WorkManager.getInstance(context)
        instance.enqueue(dailyNotificationWorkRequest)
        return Result.success()
    }
}
