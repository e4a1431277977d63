package com.elnetra.base.service

/**
 * Closed set of singleton wake-up kinds that MyService.stateHolder carries: NoneWakeUp at start and
 * after destroy, StartWakeUp when the alarm goes off, WakeUpTimeOut when the chosen play time ends.
 */
sealed class WakeUpType {
    data object StartWakeUp : WakeUpType()

    data object WakeUpTimeOut : WakeUpType()

    data object NoneWakeUp : WakeUpType()
}
