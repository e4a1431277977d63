/*
 * Gives every list entry a string id, a numeric id and a viewType, so one list can hold different
 * kinds of entry.
 */
package M6

/** An entry of the sound list: a sound (viewType 1) or the ad slot (viewType 2). */
abstract class SoundItem {
    abstract val id: String
    abstract val idInt: Int
    abstract val viewType: Int
}
