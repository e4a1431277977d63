/*
 * Wakes the service in sequence: after the optional delay it resets state on the IO dispatcher,
 * then schedules deactivation, starts the sensors and shows the activated notification. Each step
 * begins only after the previous one finishes.
 */
package app.flow

import j7.WorkScheduler
import com.elnetra.base.service.MyService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ServiceWakeupJob(val service: MyService, val delaySeconds: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only modes that watch the sensors wait; with delaySeconds 6 the pause is 6000 ms.
        if (service.protectionMode() != NoneMode.INSTANCE) {
            delay(delaySeconds * 1000L)
        }
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, ServiceStateResetLambda(service, null) as suspend CoroutineScope.() -> Unit)
        WorkScheduler.scheduleDeactivation(service.appPreferences, service.getApplicationContext())
        // The mode is read again here rather than reused from the delay check, so the sensors
        // follow the mode as it stands after the reset.
        service.sensorHelper.startListening(service.protectionMode())
        service.notificationHelper.showActivatedNotification(0, false)
    }
}
