/*
 * Attaches press-to-shrink feedback to a view by building a PressScaleController, binding a
 * PressTouchListener to it, and returning the controller so the caller can add a click listener.
 */
package app.ui.effects

import android.view.View

class PressFeedback private constructor() {
    companion object {
        fun attachPressFeedback(view: View): PressScaleController {
            val scaleController = PressScaleController(view)
            if (scaleController.viewRef.get() != null) {
                scaleController.viewRef.get()!!.setOnTouchListener(PressTouchListener(scaleController))
            }
            return scaleController
        }
    }
}
