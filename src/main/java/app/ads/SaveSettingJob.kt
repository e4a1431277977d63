/*
 * Sends one SaveSettingRequest with the ad key, enabled flag, type code and setting to the
 * controller's storage.
 */
package app.ads

import app.ads.event.AdSetting
import app.ads.event.SaveSettingRequest

internal suspend fun saveSetting(
    manager: AdController,
    adKey: String,
    enabled: Boolean,
    type: Int,
    setting: AdSetting,
) {
    manager.storage.send(SaveSettingRequest(adKey, enabled, type, setting))
}
