/*
 * Plays one VibrationMode by walking its timings. The step counter lives in a shared IntRef, so
 * the caller sees how far the pass got.
 */
package app.vibration

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * One pass of [mode]: even steps of its timings vibrate, odd steps pause; [step] counts the steps
 * done. It ends early once the controller is disabled.
 */
class VibrateLoop(
    private val controller: VibrationController,
    private val step: Ref.IntRef,
    private val mode: VibrationMode,
) {
    suspend operator fun invoke() {
        while (controller.enabled && step.element < mode.timings.size) {
            val millis = mode.timings[step.element]
            // Example: timings 100, 200, 100 vibrate for 100 ms and wait it out, pause for 200 ms,
            // then vibrate for 100 ms.
            if (step.element % 2 == 0) {
                controller.vibrate(millis)
            }
            delay(millis)
            step.element++
        }
    }
}
