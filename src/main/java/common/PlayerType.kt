/*
 * Holds one player kind, SOUND_PLAYER, so it is the only value a selection can take.
 */
package common

/** Which player a sound detail screen previews with (V1 names it SoundPlayerType). */
enum class PlayerType {
    SOUND_PLAYER,
}
