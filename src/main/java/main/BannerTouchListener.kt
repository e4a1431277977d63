/*
 * Hides MainActivity's notification banner when a touch on it ends, stopping its animation job
 * first.
 */
package main

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.elnetra.featuremain.ui.MainActivity

/** The "feature activated" banner: a tap or swipe on it hides it at once. */
class BannerTouchListener(val activity: MainActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            activity.animationJob?.cancel()
            activity.hideNotificationBanner()
        }
        // Returning true consumes every event, which keeps the UP event coming after DOWN.
        return true
    }
}
