/*
 * Turns one touch gesture into press-scale animations through PressScaleController.animateScale.
 * Between events of a gesture it keeps two pieces of state: the view's bounds captured at down,
 * and a flag recording that the finger has already left the view.
 */
package app.ui.effects

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

// Shrinks the view on press and restores it on release, cancel or when the finger leaves the view.
class PressTouchListener(val scaleController: PressScaleController) : View.OnTouchListener {
    var startBounds: Rect? = null
    var pressed = false

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (view.isClickable) {
            val action = motionEvent.action
            val controller = scaleController
            val baseScale = controller.baseScale

            // The action codes are MotionEvent's: 0 is down, 1 up, 2 move and 3 cancel. Down
            // scales to an absolute 0.97 over 50 ms, not to a fraction of baseScale, and up and
            // cancel go back to baseScale over 125 ms.
            when (action) {
                0 -> {
                    pressed = false
                    startBounds = Rect(
                        view.left, view.top, view.right, view.bottom
                    )
                    PressScaleController.animateScale(
                        controller,
                        view,
                        0.97f,
                        2.0f,
                        50L,
                        controller.defaultInterpolator
                    )
                }

                1, 3 -> {
                    PressScaleController.animateScale(
                        controller,
                        view,
                        baseScale,
                        0.0f,
                        125L,
                        controller.interpolator
                    )
                }

                2 -> {
                    // The bounds are in parent coordinates, so the touch point is offset by the
                    // view's left and top. Example: with left 100 and right 150, an x of 60 gives
                    // 160, which is outside. The view is then restored once, and pressed blocks
                    // any repeat until the next down.
                    if (startBounds != null && !pressed && !startBounds!!.contains(
                            view.left + motionEvent.x.toInt(),
                            view.top + motionEvent.y.toInt()
                        )
                    ) {
                        pressed = true
                        PressScaleController.animateScale(
                            controller,
                            view,
                            baseScale,
                            0.0f,
                            125L,
                            controller.interpolator
                        )
                    }
                }
            }
        }
        // Returning false leaves the event to the view's own handling, so clicks still fire.
        return false
    }
}
