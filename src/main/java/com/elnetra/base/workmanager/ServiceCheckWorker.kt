package com.elnetra.base.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elnetra.base.service.MyService
import kotlinx.coroutines.delay
import app.prefs.AppPreferences
import app.util.isMyServiceForeground

class ServiceCheckWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    val prefs = AppPreferences(context)

    /**
     * Never returns success. The loop ends only when the worker is cancelled.
     */
    override suspend fun doWork(): Result {
        // The first check happens one full minute after the worker starts.
        delay(60 * 1000)
        // Once a minute, restart the service if it should run but is not in the foreground
        while (true) {
            if (!applicationContext.isMyServiceForeground() && prefs.isServiceRunning) {
                MyService.start(applicationContext)
            }
            delay(60 * 1000)
        }
    }

    companion object
}
