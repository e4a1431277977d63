package volume

/** A hardware volume key MainActivity hands to FeatureMainViewModel. */
sealed class VolumeEvent {
    object Up : VolumeEvent()
    object Down : VolumeEvent()
    object Mute : VolumeEvent()
}
