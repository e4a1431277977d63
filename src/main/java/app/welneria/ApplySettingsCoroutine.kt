/*
 * Copies the sound detail screen's current state into app preferences, first logging an analytics
 * event for each setting group whose stored value differs from the new one.
 */
package app.welneria

import app.analytics.logEvent
import com.elnetra.featuremain.ui.sounddetailv2.SoundDetailV2Fragment

internal fun SoundDetailV2Fragment.applySettings() {
    val currentState = soundDetailViewModel.state.value

    // Log analytics for duration change
    val newDuration = currentState.duration.key
    // This check runs before the preferences are written below, so it still sees the old value and
    // can detect a change.
    if (appPreferences.durationKey != newDuration) {
        analyticsLogger.logEvent("apply_duration_$newDuration")
    }

    // Log analytics for flash + vibration mode change
    val newFlash = currentState.flashMode.key
    val newVibration = currentState.vibrationMode.key
    // A change to either mode logs one combined event that names both new keys.
    if (appPreferences.selectedFlashModeKey != newFlash || appPreferences.selectedVibrationModeKey != newVibration) {
        analyticsLogger.logEvent("apply_${newFlash}-$newVibration")
    }

    with(appPreferences) {
        soundVolume = currentState.volume
        durationKey = newDuration
        flashEnabled = currentState.flashEnabled
        selectedFlashModeKey = currentState.flashMode.key
        vibrateStateOn = currentState.vibrationEnabled
        selectedVibrationModeKey = currentState.vibrationMode.key
    }
}
