/*
 * Turns a step into a no-argument click action that forwards the stored step to the fragment's
 * handleSettingsAction.
 */
package daltevan

import app.devicelayout.LayoutSteps

/** The click of a step view: opens the step's settings screen ([index] 0: main step, 1: fallback). */
class StepClickHandler(
    val fragment: ServiceGuidePreventClosedFragment,
    val step: LayoutSteps,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.handleSettingsAction(step)
    }
}
