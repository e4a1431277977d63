/*
 * Wraps value in a SaveStringRequest and sends it to the controller's storage.
 */
package app.ads

import app.ads.event.SaveStringRequest

internal suspend fun saveString(
    manager: AdController,
    value: String,
) {
    manager.storage.send(SaveStringRequest(value))
}
