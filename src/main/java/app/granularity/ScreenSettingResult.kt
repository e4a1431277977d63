package app.granularity

import com.elnetra.base.config.remote.model.configscreen.ConfigScreenSettingModel

/** The setting screen's override for this device (its country's, else its tier's), or null for none. */
data class ScreenSettingResult(val setting: ConfigScreenSettingModel? = null)
