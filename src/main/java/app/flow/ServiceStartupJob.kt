/*
 * On the IO dispatcher, builds a ServiceEnableLambda for the service with a null second argument
 * and runs its invokeSuspend with Unit.
 */
package app.flow

import com.elnetra.base.service.BaseService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceStartupJob(val service: BaseService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { ServiceEnableLambda(service, null).invokeSuspend(Unit) }
    }
}
