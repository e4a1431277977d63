/*
 * Returning true consumes the long press, so no click fires when the finger lifts.
 */
package views

import android.view.View

/** Runs [action] when the view is held (a long press); a plain tap does nothing, so the alarm is not turned off by chance. */
fun View.applyHoldClicks(action: () -> Unit) {
    setOnLongClickListener {
        action()
        true
    }
}
