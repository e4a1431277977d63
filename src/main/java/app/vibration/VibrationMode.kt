/*
 * Defines the fixed vibration patterns and maps a stored key back to one of them.
 */
package app.vibration

/**
 * The vibration patterns a sound can use; stored by constant name in AppPreferences.selectedVibrationModeKey.
 * One pass alternates vibrating and pausing for the [timings] (ms), starting with a vibration;
 * [duration] is the pause between passes.
 */
enum class VibrationMode(val duration: Long, val timings: List<Long>) {
    Default(500, listOf(1000)),
    Sos(1000, listOf(200, 200, 200, 200, 200, 400, 600, 200, 600, 200, 600, 400, 200, 200, 200, 200, 200)),
    Disco(0, listOf(100, 100)),
    Heartbeat(600, listOf(150, 150, 150)),
    /**
     * With no pause between passes, TickTock repeats a 50 ms buzz every 1000 ms, and Disco
     * alternates 100 ms on and 100 ms off without a gap.
     */
    TickTock(0, listOf(50, 950));

    /**
     * The match uses the exact constant name, so "sos" or "SOS" falls back to Default and only
     * "Sos" selects Sos.
     */
    companion object {
        /** An unknown or empty key falls back to Default. */
        fun fromKey(key: String): VibrationMode = entries.firstOrNull { it.name == key } ?: Default
    }
}
