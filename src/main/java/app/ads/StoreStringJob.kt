/*
 * Wraps value in a StoreStringRequest, not a SaveStringRequest, and sends it to storage.
 */
package app.ads

import app.ads.event.StoreStringRequest

internal suspend fun storeString(
    manager: AdController,
    value: String,
) {
    manager.storage.send(StoreStringRequest(value))
}
