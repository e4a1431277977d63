/*
 * Forwards each frame of a ValueAnimator to one of four handlers, picked by the integer kind. Kind
 * 0 wraps the animator in a StepAction of kind 0 and hands it to the LayoutState. Kinds 1 and 2
 * invalidate a parent View or forward to AppBarLayout, and any other kind goes to
 * ExpandCollapseAnimationHelper.
 */
package app.animation

import S0.ToolbarHolder
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.N_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ExpandCollapseAnimationHelper
import com.google.android.material.shape.MaterialShapeDrawable

/** Animator update listener whose behaviour is selected by [kind]. */
class AnimationUpdateDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The casts are not checked when the object is built, so a target or extra of the wrong
        // type for its kind throws ClassCastException on the first frame.
        when (kind) {
            0 -> (target as LayoutState).applyUpdate(
                StepAction(0, extra as ZoomPanState, animation),
            )
            1 -> (((target as ToolbarHolder).owner as N_2).e.parent as View).invalidate()
            2 -> AppBarLayout.a(
                target as AppBarLayout,
                extra as MaterialShapeDrawable,
                animation,
            )
            else -> ExpandCollapseAnimationHelper.a(
                target as ExpandCollapseAnimationHelper,
                extra as Rect,
                animation,
            )
        }
    }
}
