package app.flow

import app.helper.ServiceHelper
import j7.WorkScheduler
import com.elnetra.base.service.MyService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ServiceWakeupJob(val service: MyService, val delaySeconds: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only non-immediate modes wait; with delaySeconds 5 the pause is 5000 ms.
        if (service.appPreferences().modeId() != ImmediateMode.id) {
            delay(delaySeconds * 1000L)
        }
        // State is reset before deactivation is scheduled and before the mode is set.
        withContext(Dispatchers.IO, ServiceStateResetLambda(service))
        WorkScheduler().scheduleDeactivation(service.appPreferences(), service.getApplicationContext())
        // The preference is read again after the wait, so a mode change during the delay is
        // honoured.
        if (service.appPreferences().modeId() == ImmediateMode.id) {
            service.modeTracker().setMode(ImmediateMode)
        } else {
            service.modeTracker().setMode(DefaultMode)
        }
        (service.serviceHelperLazy.value as ServiceHelper).update(0, false)
    }
}
