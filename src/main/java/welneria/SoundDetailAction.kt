/*
 * handle copies each action's value into the view model's state; only ApplySound also emits
 * applyEvent.
 */
package welneria

import app.granularity.TimeGranularity

/** V2's requests to [SoundDetailViewModel]. */
sealed class SoundDetailAction {
    /** Apply with the slider's volume. */
    class ApplySound(val volume: Int) : SoundDetailAction()
    /**
     * The chosen play duration.
     */
    class TimeAction(val duration: TimeGranularity) : SoundDetailAction()
    /** The flash switch. */
    class Setup(val enabled: Boolean) : SoundDetailAction()
    /** The vibration switch. */
    class SoundOnScreen(val enabled: Boolean) : SoundDetailAction()
}
