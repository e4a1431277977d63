/*
 * Runs ZoomPanUpdate for the service on the IO dispatcher, and the caller stays suspended until
 * that block completes.
 */
package app.flow

import com.elnetra.base.service.BaseService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceCleanupJob(val service: BaseService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, ZoomPanUpdate(service))
    }
}
