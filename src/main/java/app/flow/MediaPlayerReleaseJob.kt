/*
 * A suspend function object that releases the given service's media player helper whenever it is
 * invoked.
 */
package app.flow

import com.elnetra.base.service.MyService
import kotlinx.coroutines.CoroutineScope

class MediaPlayerReleaseJob(val service: MyService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.mediaPlayerHelper.release()
    }
}
