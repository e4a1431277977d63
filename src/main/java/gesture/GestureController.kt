/*
 * Tracks one gesture state for a layout engine and routes touch events to its scale and gravity
 * detectors. dispatchTouchEvent feeds both detectors, animates or idles the gravity detector when
 * a drag is released, and reports one of three result codes. transitionTo allows or refuses a
 * state change based on the current state. When a change goes ahead, it cancels animations on
 * leaving SETTLE or stops the fling on leaving FLING before it switches state.
 */
package gesture

import layoutengine.EngineListener
import layoutengine.LayoutHost
import panzoom.ZoomPanUpdate
import android.view.MotionEvent

class GestureController(val host: LayoutHost) {

    /**
     * Holds one of the GESTURE_STATE_* constants; within this class it is assigned only in
     * transitionTo.
     */
    var state = GESTURE_STATE_NONE

    fun dispatchTouchEvent(ev: MotionEvent): Int {
        // While settling, touches are not passed to the detectors.
        if (state == GESTURE_STATE_SETTLE) {
            return GESTURE_HANDLED
        }

        val engine = host.engine
        val scaleHandled = engine.scaleGestures.dispatchTouchEvent(ev)
        // The gravity detector gets no touches while scaling.
        val gravityHandled =
            if (state == GESTURE_STATE_SCALE) false else engine.gravityGestures.dispatchTouchEvent(ev)
        val handled = scaleHandled || gravityHandled

        if (state == GESTURE_STATE_DRAG) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val g = engine.gravityGestures
                    val layoutGravity = g.layoutGravity

                    // A release that leaves an offset animates that offset; otherwise the state goes back to idle.
                    if (layoutGravity.startEnabled || layoutGravity.topEnabled) {
                        val translation = layoutGravity.getOffsets()
                        if (translation.x != 0f || translation.y != 0f) {
                            // The remaining offset is sent as an animated fling with no listener.
                            g.animate(
                                ZoomPanUpdate.obtain {
                                    offset = translation
                                    listener = null
                                    animate = true
                                    isFling = true
                                }
                            )
                        } else {
                            g.setIdle()
                        }
                    } else {
                        g.setIdle()
                    }
                }
            }
        }

        // An active gesture that consumed the event reports GESTURE_HANDLED; an event consumed
        // while idle falls through to GESTURE_HANDLED_IDLE.
        if (handled && state != GESTURE_STATE_NONE) {
            return GESTURE_HANDLED
        }

        // An event neither detector consumed resets the state to NONE.
        if (!handled) {
            transitionTo(GESTURE_STATE_NONE)
            return GESTURE_NO_HANDLE
        }

        return GESTURE_HANDLED_IDLE
    }

    fun transitionTo(newState: Int): Boolean {
        val engine = host.engine
        // With animations disabled, nothing changes and false is returned, even when the state
        // already matches the request.
        if (!engine.animations.isEnabled()) {
            return false
        }

        // Asking for the current state succeeds with no side effects, except SETTLE, which goes on
        // and cancels running animations again.
        if (newState == this.state && newState != GESTURE_STATE_SETTLE) {
            return true
        }

        val allow =
            if (newState == GESTURE_STATE_NONE) {
                for (listener in engine.registry.c as ArrayList<EngineListener>) {
                    // Listeners have no work to do when the gesture goes idle.
                }
                true
            } else {
                // DRAG is refused during SCALE or SETTLE, SCALE and FLING are refused during
                // SETTLE, and SETTLE is always allowed; e.g. SCALE to DRAG returns false and the
                // state stays SCALE.
                when (newState) {
                    GESTURE_STATE_DRAG -> state != GESTURE_STATE_SCALE &&
                            state != GESTURE_STATE_SETTLE
                    GESTURE_STATE_SCALE -> state != GESTURE_STATE_SETTLE
                    GESTURE_STATE_FLING -> state != GESTURE_STATE_SETTLE
                    else -> true
                }
            }

        if (allow) {
            // Cleanup depends on the old state, so it must run before state is overwritten.
            when (state) {
                GESTURE_STATE_SETTLE -> engine.animations.cancelAll()
                GESTURE_STATE_FLING -> engine.gravityGestures.stopFling()
                else -> {}
            }

            state = newState
        } else {
            return false
        }

        return true
    }

    companion object {
        const val GESTURE_STATE_NONE = 0
        const val GESTURE_STATE_DRAG = 1
        const val GESTURE_STATE_SCALE = 2
        const val GESTURE_STATE_SETTLE = 3
        const val GESTURE_STATE_FLING = 4

        /**
         * Result codes returned by dispatchTouchEvent.
         */
        const val GESTURE_NO_HANDLE = 0
        const val GESTURE_HANDLED_IDLE = 1
        const val GESTURE_HANDLED = 2
    }
}
