/*
 * Draws three translucent circles centred in the view. Each grows from nothing to half the view's
 * smaller side while its alpha falls to zero. Three repeating 3-second animators each write one
 * slot of progress and invalidate, and onDraw turns every slot into a radius and an alpha.
 * isRunning is public and gates both drawing and repeated start or stop calls.
 */
package com.elnetra.featuremain.ui.customview

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Rings that grow from the centre and fade while the sound detail previews a sound: [start] runs
 * [animatorSet] until [stop].
 */
class RippleBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x551E3A8A }
    private val rippleCount = 3
    private val progress = FloatArray(rippleCount)

    var isRunning = false

    val animatorSet = AnimatorSet().apply {
        playTogether((0 until rippleCount).map { index ->
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 3000L
                // The start delay offsets the rings by a second each; e.g. 1.5 s after start, ring
                // 0 is at 0.5, ring 1 is at about 0.17, and ring 2, still waiting, is at 0 with a
                // zero radius.
                startDelay = index * 1000L
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    progress[index] = it.animatedValue as Float
                    invalidate()
                }
            }
        })
    }

    fun start() {
        if (!isRunning) {
            visibility = VISIBLE
            animatorSet.start()
            isRunning = true
        }
    }

    fun stop() {
        if (isRunning) {
            animatorSet.end()
            isRunning = false
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isRunning) return
        val radius = min(width, height) / 2f
        progress.forEach { p ->
            paint.alpha = ((1f - p) * 0x55).toInt()
            canvas.drawCircle(width / 2f, height / 2f, radius * p, paint)
        }
    }
}
