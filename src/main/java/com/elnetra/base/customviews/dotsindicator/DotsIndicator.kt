/*
 * Keeps one dot view per ViewPager2 page and restyles all of them on every page selection.
 * setViewPager registers the callback and draws the starting state. refresh grows or trims the
 * children to the adapter's count, then sizes and colours each one. The count is read again only
 * when a page is selected, so a change in adapter size shows up at the next selection.
 */
package com.elnetra.base.customviews.dotsindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

/** A row of dots, one per page of the ViewPager2 it is set to; the current page's dot is wide and coloured. */
class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * 8dp in pixels. At density 2.75 this is 22, so the selected dot is 66 wide, every dot is 22
     * high, and each side has a margin of 11.
     */
    private val dotSize = (8 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
    }

    fun setViewPager(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = refresh(viewPager.adapter?.itemCount ?: 0, position)
        })
        refresh(viewPager.adapter?.itemCount ?: 0, viewPager.currentItem)
    }

    private fun refresh(count: Int, selected: Int) {
        // A null adapter gives a count of 0 and removes every dot. A selected index outside 0
        // until count widens no dot.
        while (childCount < count) addView(View(context))
        while (childCount > count) removeViewAt(childCount - 1)
        for (i in 0 until count) {
            val dot = getChildAt(i)
            dot.layoutParams = LayoutParams(if (i == selected) dotSize * 3 else dotSize, dotSize).apply {
                marginStart = dotSize / 2
                marginEnd = dotSize / 2
            }
            dot.background = GradientDrawable().apply {
                cornerRadius = dotSize / 2f
                setColor(if (i == selected) SELECTED else UNSELECTED)
            }
        }
    }

    private companion object {
        /**
         * 0xFFF59E0B exceeds Int.MAX_VALUE, so Kotlin types the literal as Long; toInt keeps the
         * same 32 bits.
         */
        const val SELECTED = 0xFFF59E0B.toInt()
        const val UNSELECTED = 0x66FFFFFF
    }
}
