package app.di2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.prefs.AppPreferences
import com.elnetra.base.config.remote.helper.RemoteConfigFetcherWorker
import javax.inject.Inject
import javax.inject.Provider

/**
 * WorkManager's factory for the workers that need injected arguments (what hilt-work would generate):
 * builds RemoteConfigFetcherWorker; null for any other worker, which WorkManager then builds itself.
 */
class RemoteConfigWorkerFactory @Inject constructor(
    private val appPreferences: Provider<AppPreferences>,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        RemoteConfigFetcherWorker::class.java.name ->
            RemoteConfigFetcherWorker(appPreferences.get(), appContext, workerParameters)
        else -> null
    }
}
