package app.camera

/**
 * The flash patterns a sound can use; stored by constant name in AppPreferences.selectedFlashModeKey.
 * One pass sets the torch to each of [states] in turn and holds it for the matching entry of
 * [durations] (ms); [duration] is the pause between passes. Each pass ends with the torch off.
 */
enum class FlashMode(val duration: Long, val durations: List<Long>, val states: List<Boolean>?) {
    Default(0, listOf(500, 500), listOf(true, false)),
    Sos(1000, listOf(200, 200, 200, 200, 200, 400, 600, 200, 600, 200, 600, 400, 200, 200, 200, 200, 200, 200),
        listOf(true, false, true, false, true, false, true, false, true, false, true, false, true, false, true, false, true, false)),
    Disco(0, listOf(80, 80), listOf(true, false)),
    Heartbeat(600, listOf(150, 150, 150, 150), listOf(true, false, true, false)),
    TickTock(0, listOf(100, 900), listOf(true, false));

    companion object {
        /** An unknown or empty key falls back to Default. */
        fun fromKey(key: String): FlashMode = entries.firstOrNull { it.name == key } ?: Default
    }
}
