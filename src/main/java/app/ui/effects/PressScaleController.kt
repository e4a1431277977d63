/*
 * Runs the scale animations behind press feedback. The controller holds the view weakly and
 * records its starting scale, and PressTouchListener calls animateScale on each touch phase. The
 * controller keeps the AnimatorSet it last started, so the next call can cancel it.
 */
package app.ui.effects

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import java.lang.ref.WeakReference

private val defaultInterpolator2 = AccelerateDecelerateInterpolator()

class PressScaleController(view: View?) {
    // Replaced with a new set on every animateScale call rather than reused.
    var animatorSet: AnimatorSet? = null
    val defaultInterpolator = defaultInterpolator2
    // Both fields point to the same shared interpolator, so press and release ease alike.
    val interpolator = defaultInterpolator
    val baseScale: Float

    val viewRef = WeakReference(view)

    companion object {
        fun animateScale(
            controller: PressScaleController,
            view: View,
            scale: Float,
            distance: Float,
            duration: Long,
            interpolator: AccelerateDecelerateInterpolator?
        ) {
            // Cancelling the view's property animator and the previous set first keeps two
            // animations from driving scaleX and scaleY at once.
            view.animate().cancel()
            if (controller.animatorSet != null) {
                controller.animatorSet!!.cancel()
            }

            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
            val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleXAnimator.setInterpolator(interpolator)
            scaleXAnimator.setDuration(duration)
            scaleYAnimator.setInterpolator(interpolator)
            scaleYAnimator.setDuration(duration)
            controller.animatorSet = AnimatorSet()
            controller.animatorSet!!.play(scaleXAnimator)
                ?.with(scaleYAnimator)

            scaleXAnimator.addListener(ScaleAnimatorListener())
            // Invalidates the parent each frame so the scaled view redraws outside its own bounds
            // (AnimationUpdateHandler type 0).
            scaleXAnimator.addUpdateListener { (view.parent as? View)?.invalidate() }

            controller.animatorSet?.start()
        }
    }

    // The view must be non-null because both lines dereference it. Marking it clickable lets
    // PressTouchListener act on it, and the recorded scaleX is the scale that release returns to.
    init {

        viewRef.get()!!.isClickable = true

        baseScale = view!!.scaleX
    }

    fun setClickListener(onClickListener: View.OnClickListener?) {
        if (viewRef.get() != null) {
            viewRef.get()!!.setOnClickListener(onClickListener)
        }
    }
}
