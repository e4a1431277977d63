/*
 * Kotlin extension helpers for views, layout params, toasts and animations, plus a builder for
 * Material corner shapes that maps start and end corners by layout direction. Each helper stands
 * alone, and none depends on another being called first.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.elnetra.android.R.layout as LayoutIds
import com.elnetra.android.R.id as ViewIds
import app.util.isLayoutRtl
import com.google.android.material.shape.ShapeAppearanceModel

var lastClickTime: Long = 0

/**
 * Null arguments leave that corner unset. allCorners is applied first, so any named corner
 * overrides it. Under RTL, start maps to the right: topStart = 8 sets the top-right corner to 8.
 */
fun createShapeModel(
    context: Context,
    allCorners: Int? = null,
    topStart: Int? = null,
    topEnd: Int? = null,
    bottomStart: Int? = null,
    bottomEnd: Int? = null
): ShapeAppearanceModel {
    return ShapeAppearanceModel.builder().apply {
        allCorners?.let { setAllCornerSizes(it.toFloat()) }
        topStart?.let {
            if (context.isLayoutRtl()) setTopRightCornerSize(it.toFloat()) else setTopLeftCornerSize(it.toFloat())
        }
        topEnd?.let {
            if (context.isLayoutRtl()) setTopLeftCornerSize(it.toFloat()) else setTopRightCornerSize(it.toFloat())
        }
        bottomStart?.let {
            if (context.isLayoutRtl()) setBottomRightCornerSize(it.toFloat()) else setBottomLeftCornerSize(it.toFloat())
        }
        bottomEnd?.let {
            if (context.isLayoutRtl()) setBottomLeftCornerSize(it.toFloat()) else setBottomRightCornerSize(it.toFloat())
        }
    }.build()
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.setClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}

/**
 * Only non-null arguments are written, so passing just height = 0 leaves width and margins as they
 * were.
 */
fun ViewGroup.MarginLayoutParams.applyLayoutParams(
    width: Int? = null,
    height: Int? = null,
    topMargin: Int? = null,
    bottomMargin: Int? = null,
    marginEnd: Int? = null,
    marginStart: Int? = null
) {
    width?.let { this.width = it }
    height?.let { this.height = it }
    topMargin?.let { this.topMargin = it }
    bottomMargin?.let { this.bottomMargin = it }
    marginEnd?.let { this.marginEnd = it }
    marginStart?.let { this.marginStart = it }
}

fun Context.showCustomToast(duration: Int, message: String) {
    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val layout = inflater.inflate(LayoutIds.custom_toast, null)
    val text = layout.findViewById<TextView>(ViewIds.toast_text)
    text.text = message
    val toast = Toast(this)
    toast.apply {
        setDuration(duration)
        setView(layout)
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Integer division happens before doubling: a 2400 px display gives 2400 / 12 * 2 = 400 px
        // above the bottom edge, and 2410 also gives 400.
        @Suppress("DEPRECATION") val navHeight = wm.defaultDisplay.height / 12 * 2
        toast.setGravity(Gravity.BOTTOM, 0, navHeight)
    }.show()
}

fun AppCompatImageView.startPulse() {
    // Scales from 1x to 1.3x around the view's center. With REVERSE and repeatCount 10000 it runs
    // 10001 legs of 600 ms, about 100 minutes, unless the animation is cleared.
    val anim = ScaleAnimation(
        1f,
        1.3f,
        1f,
        1.3f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    anim.duration = 600
    anim.repeatCount = 10000
    anim.repeatMode = Animation.REVERSE
    startAnimation(anim)
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    // false uses GONE, not INVISIBLE, so the hidden view gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}
