package app.welneria

import app.featuremain.welneria.WelneRiaState
import com.elnetra.featuremain.ui.sounddetailv2.WelneRiaV2Fragment
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun WelneRiaV2Fragment.playbackDelay(currentState: WelneRiaState) {
    delay(currentState.duration.durationMillis)
    // Stops playback only if the coroutine was not cancelled during the delay.
    if (currentCoroutineContext().isActive) {
        stopPlayback()
    }
}
