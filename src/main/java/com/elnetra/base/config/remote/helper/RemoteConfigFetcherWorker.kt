/*
 * Fetches and activates Firebase Remote Config inside a WorkManager job, blocking the worker
 * thread until the result arrives. It then maps each kind of failure to either a retry or a
 * failure of the job.
 */
package com.elnetra.base.config.remote.helper

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.remoteConfig
import app.prefs.AppPreferences
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RemoteConfigFetcherWorker(
    appPreferences: AppPreferences,
    appContext: Context,
    workerParams: WorkerParameters,
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {

        return try {
            val config = Firebase.remoteConfig

            val task = config.fetchAndActivate()

            // Waits at most 60 seconds; a timeout leads to a retry.
            val activated = Tasks.await(task, 60L, TimeUnit.SECONDS)

            Result.success()
        } catch (e: ExecutionException) {
            // Only a client exception caused by an IOException, such as a network error, is
            // retried. Any other fetch error fails the job.
            if (e.cause is FirebaseRemoteConfigClientException &&
                e.cause?.cause is IOException
            ) Result.retry() else Result.failure()
        } catch (e: InterruptedException) {
            Result.retry()
        } catch (e: TimeoutException) {
            Result.retry()
        } catch (e: Exception) {
            // Any other exception ends the work as failed, with no retry.
            Result.failure()
        }
    }

    companion object
}
