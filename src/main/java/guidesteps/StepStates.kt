/*
 * Decides the device's guide steps on each call to get and holds them in three fixed slots. The
 * brand check runs when get is called, not when the slots are read, so the accessors just return
 * what was chosen then.
 */
package guidesteps

import android.os.Build
import autostart.AutoStartHelper

/** The three steps of the "work stably" guide on this device. */
class StepStates private constructor(
    private val first: StepState,
    private val second: StepState,
    private val third: StepState,
) {
    fun first(): StepState = first
    fun second(): StepState = second
    fun third(): StepState = third

    companion object {
        /**
         * Battery optimization first; a vendor with an auto-start screen adds it and the
         * notification settings, other devices have only the first step.
         */
        fun get(): StepStates =
            if (AutoStartHelper.instance.hasAutoStart(Build.BRAND)) {
                // Each step's order is its slot number, so slot n's step answers btn_step_n from
                // viewId.
                StepStates(BatteryStep(1), AutoStartStep(2), OpenNotifications(3))
            } else {
                // Slots two and three are Done with viewId 0, so only the first button has a step.
                StepStates(BatteryStep(1), StepState.Done, StepState.Done)
            }
    }
}
