/*
 * Suspends for the selected duration, then stops playback.
 */
package app.welneria

import app.featuremain.welneria.SoundDetailState
import com.elnetra.featuremain.ui.sounddetailv2.SoundDetailV2Fragment
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun SoundDetailV2Fragment.playbackDelay(currentState: SoundDetailState) {
    delay(currentState.duration.durationMillis)
    // Playback stops only if the coroutine is still active after the wait.
    if (currentCoroutineContext().isActive) {
        stopPlayback()
    }
}
