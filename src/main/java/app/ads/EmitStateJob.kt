/*
 * Sends InitEvent.Completed to the controller's events; initializeMobileAds calls this on both
 * success and failure.
 */
package app.ads

import app.ads.event.InitEvent

internal suspend fun emitState(manager: AdController) {
    manager.events.send(InitEvent.Completed)
}
