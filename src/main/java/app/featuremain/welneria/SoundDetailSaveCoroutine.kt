/*
 * Writes the player's current settings into preferences after logging an analytics event for each
 * value group that differs from what is stored. The comparisons must run before the writes,
 * because the writes overwrite the stored values.
 */
package app.featuremain.welneria

import com.elnetra.featuremain.ui.welneria.SoundDetailFragment
import tracking.logEvent

suspend fun SoundDetailFragment.saveSoundDetail() {
    val setting: SoundDetailSettingChange =
        playerViewModel.settings.value as SoundDetailSettingChange
    val durationKey = setting.duration.key()
    if (preferences().getTimePlaySoundKey() != durationKey) {
        analytics().logEvent("apply_duration_${durationKey}")
    }
    val flashKey = setting.flashMode.key()
    val vibrationKey = setting.vibrationMode.key()
    // Flash and vibration share one event, logged when either key changed.
    if (preferences().getFlashModeKey() != flashKey || preferences().getVibrationModeKey() != vibrationKey) {
        analytics().logEvent("apply_${flashKey}-${vibrationKey}")
    }
    if (preferences().getCurrentVolume() != setting.volume) {
        analytics().logEvent("apply_volume_${setting.volume}")
    }
    preferences().setCurrentVolume(setting.volume)
    preferences().setTimePlaySoundKey(durationKey)
    preferences().flashStateOn = setting.flashEnabled
    preferences().selectedFlashModeKey = setting.flashMode.key()
    preferences().vibrateStateOn = setting.vibrationEnabled
    preferences().selectedVibrationModeKey = setting.vibrationMode.key()
}
