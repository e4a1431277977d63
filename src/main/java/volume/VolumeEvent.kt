/*
 * Each event is a singleton, so a when over VolumeEvent covers all four without an else branch.
 */
package volume

/** A hardware volume key MainActivity hands to FeatureMainViewModel. */
sealed class VolumeEvent {
    object Up : VolumeEvent()
    object Down : VolumeEvent()
    object Mute : VolumeEvent()

    /** The music stream's volume changed outside the app (the sound detail's VOLUME_CHANGED receiver). */
    object Changed : VolumeEvent()
}
