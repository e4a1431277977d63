/*
 * Updates one of several animation targets on each animator frame, picking the work by type: it
 * redraws a view's parent, refreshes a Lottie drawable, or passes the animator to a Material back
 * helper or drawer utility. The target is cast to whatever its type expects, so a mismatched pair
 * fails at the cast.
 */
package app.ui.effects

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils

class AnimationUpdateHandler(
    val target: Drawable.Callback,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Any type other than 0, 1 or 2 takes the drawer branch, so the target must then be a
        // DrawerLayout.
        when (this.type) {
            0 -> {
                (this.target as View).parent?.let { it as View }?.invalidate()
            }

            1 -> {
                val drawable: LottieDrawable = this.target as LottieDrawable

                // A missing setting falls back to AUTOMATIC
                if ((if (drawable.N == null) AsyncUpdates.AUTOMATIC else drawable.N) == AsyncUpdates.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    // Without ENABLED async updates, the value of drawable.b.c() goes straight to
                    // layer q, and a null q skips the frame.
                    val layer = drawable.q
                    if (layer != null) {
                        layer.r(drawable.b.c())
                    }
                }
            }

            2 -> MaterialMainContainerBackHelper.a(
                this.target as ClippableRoundedCornerLayout,
                valueAnimator
            )

            else -> DrawerLayoutUtils.a(
                this.target as DrawerLayout,
                valueAnimator
            )
        }
    }
}
