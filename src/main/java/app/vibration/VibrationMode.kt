package app.vibration

/** The vibration patterns a sound can use; stored by constant name in AppPreferences.selectedVibrationModeKey. */
enum class VibrationMode {
    Default,
}
