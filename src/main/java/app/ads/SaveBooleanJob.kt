/*
 * Sends a SaveBooleanRequest with key and value to the controller's storage, suspending in send.
 */
package app.ads

import app.ads.event.SaveBooleanRequest

internal suspend fun saveBoolean(
    manager: AdController,
    key: String,
    value: Boolean,
) {
    manager.storage.send(SaveBooleanRequest(key, value))
}
