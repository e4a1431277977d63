/*
 * Builds a RelaunchAlarmCoroutine from the service, the start id and null, then calls its m with
 * Unit on the IO dispatcher, suspending until it returns.
 */
package app.flow

import com.elnetra.base.service.BaseService
import com.elnetra.base.service.RelaunchAlarmCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceStartIdJob(val service: BaseService, val startId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { RelaunchAlarmCoroutine(service, startId, null).m(Unit) }
    }
}
