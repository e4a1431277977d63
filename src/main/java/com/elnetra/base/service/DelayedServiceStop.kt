package com.elnetra.base.service

import kotlinx.coroutines.delay

/**
 * Handles delayed service stop with state update
 */
internal suspend fun delayedServiceStop(delay: Long, service: MyService) {
    // Marks the timeout and releases resources after delay ms. The service itself is not stopped.
    delay(delay)
    MyService.stateHolder.value = WakeUpType.WakeUpTimeOut.INSTANCE
    service.releaseResources()
}
