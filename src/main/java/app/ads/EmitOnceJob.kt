/*
 * Suspends in send until the controller's events accept InitEvent.Completed.
 */
package app.ads

import app.ads.event.InitEvent

internal suspend fun emitOnce(manager: AdController) {
    manager.events.send(InitEvent.Completed)
}
