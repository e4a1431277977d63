/*
 * Models each guide step as a type that knows which button starts it. Every step kind maps its
 * order to a button id through buttonOf, while Done yields 0, which no resource id takes.
 */
package guidesteps

import app.resource.R

/**
 * One step of the "work stably" guide and the button that starts it in
 * layout_service_guide_3_steps (viewId). Done: nothing to do on this device, no button.
 */
sealed class StepState {
    /**
     * The id of the step's button in the guide layout, or 0 for a step with none.
     */
    abstract fun viewId(): Int

    data object Done : StepState() {
        override fun viewId(): Int = 0
    }
}

/** Step [order] (1 to 3) opens the system Settings. */
class OpenSettings(private val order: Int) : StepState() {
    override fun viewId(): Int = buttonOf(order)
}

/** Step [order] opens this app's details screen. */
class OpenAppInfo(private val order: Int) : StepState() {
    override fun viewId(): Int = buttonOf(order)
}

/** Step [order] opens this app's notification settings. */
class OpenNotifications(private val order: Int) : StepState() {
    override fun viewId(): Int = buttonOf(order)
}

/** Step [order] asks to ignore battery optimization (MIUI: its hidden apps screen); its button is a MaterialButton. */
class BatteryStep(private val order: Int) : StepState() {
    override fun viewId(): Int = buttonOf(order)
}

/** Step [order] opens the vendor's auto-start screen (AutoStartHelper). */
class AutoStartStep(private val order: Int) : StepState() {
    override fun viewId(): Int = buttonOf(order)
}

/**
 * Only 1 and 2 have their own branches, so an order of 3, 4 or 0 all give btn_step_3.
 */
private fun buttonOf(order: Int): Int = when (order) {
    1 -> R.id.btn_step_1
    2 -> R.id.btn_step_2
    else -> R.id.btn_step_3
}
