package welneria

import app.granularity.TimeGranularity

/** V2's requests to [WelneRiaViewModel]. */
sealed class WelneRiaAction {
    /** Apply with the slider's volume. */
    class ApplySound(val volume: Int) : WelneRiaAction()
    class TimeAction(val duration: TimeGranularity) : WelneRiaAction()
    /** The flash switch. */
    class Setup(val enabled: Boolean) : WelneRiaAction()
    /** The vibration switch. */
    class SoundOnScreen(val enabled: Boolean) : WelneRiaAction()
}
