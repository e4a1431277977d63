package welneria

import app.camera.FlashMode
import app.granularity.TimeGranularity
import app.vibration.VibrationMode

/** What the sound detail shows and Apply saves. */
data class SoundDetailState(
    val volume: Int,
    val duration: TimeGranularity,
    val flashEnabled: Boolean,
    val flashMode: FlashMode,
    val vibrationEnabled: Boolean,
    val vibrationMode: VibrationMode,
)
