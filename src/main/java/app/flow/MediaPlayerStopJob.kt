/*
 * Runs MediaPlayerReleaseJob on the IO dispatcher. The player release therefore happens off the
 * caller's thread, while this call suspends until it finishes.
 */
package app.flow

import com.elnetra.base.service.MyService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaPlayerStopJob(val service: MyService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, MediaPlayerReleaseJob(service))
    }
}
