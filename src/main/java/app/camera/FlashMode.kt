package app.camera

/** The flash patterns a sound can use; stored by constant name in AppPreferences.selectedFlashModeKey. */
enum class FlashMode {
    Default,
}
