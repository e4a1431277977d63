/*
 * Keeps a worker active indefinitely: doWork never returns a result. Each delay is a cancellation
 * point, so the loop ends only when the work's coroutine is cancelled.
 */
package com.elnetra.base.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay

class KeepAppRunningWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        while (true) {
            delay(1000)
        }
    }
}
