package app.ads.event

/** Sent on AdController.events once the ads SDK has started (or failed to). */
sealed class InitEvent {
    object Completed : InitEvent()
}

/** Requests sent to AdController.storage by the Save* and Store* jobs. */
data class SaveBooleanRequest(val key: String, val value: Boolean)

data class SaveSettingRequest(val adKey: String, val enabled: Boolean, val type: Int, val setting: AdSetting)

data class SaveStringRequest(val value: String)

data class StoreStringRequest(val value: String)

enum class AdSetting { Enabled, Disabled }
