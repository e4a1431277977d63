/*
 * Finishes a remote config fetch for RemoteAdConfigProvider as a suspend function value. It logs
 * how the fetch ended, fills the caches, flags the provider initialized and then waits for Ready
 * through ConfigReadyWaiter.
 */
package app.adconfig

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when a fetch ends ([fetched]: the values were activated) or times out: fills the provider's caches
 * from the values at hand (the defaults where none are), marks it initialized and emits Ready.
 */
class FetchTimeoutCallback(
    private val repository: RemoteAdConfigProvider,
    private val timedOut: Boolean,
    private val fetched: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.i("RemoteConfigRepository", "fetch complete: timedOut=$timedOut fetched=$fetched")
        // The caches are filled before initialized is set, so they are in place by the time the
        // flag reads true.
        repository.loadCaches()
        repository.initialized = true
        ConfigReadyWaiter(repository).waitReady()
    }
}
