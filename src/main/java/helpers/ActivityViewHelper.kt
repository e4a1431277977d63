/*
 * Stateless helpers for an activity's window and views. They find the content root, hide the
 * system bars or draw behind them, and defer work until a lifecycle owner is resumed.
 */
package helpers

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

object ActivityViewHelper {
    /** The layout set with setContentView (the first child of the content frame). */
    fun findRootView(activity: Activity): View =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** Hides the status and navigation bars; a swipe shows them for a moment. */
    fun hideSystemBars(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).apply {
            // With this behavior a swipe at the screen edge shows the bars over the content only
            // for a while; they hide again on their own.
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /** Lets the content draw behind the system bars; the insets listener of the screen pads it. */
    fun applyInsets(activity: Activity) {
        // false stops the window from padding the content for the bars, so each screen must apply
        // the insets itself or its content runs under them.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    /** Runs [block] once [owner] is resumed (at once if it is). */
    fun launchWhenResumed(owner: LifecycleOwner, block: () -> Unit) {
        // The coroutine lives in the owner's lifecycleScope. If the owner is destroyed before it
        // resumes, block never runs.
        owner.lifecycleScope.launch { owner.withResumed(block) }
    }
}
