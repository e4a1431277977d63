/*
 * A horizontal toolbar that inflates layout_toolbar into itself and fills its left icon, right
 * icon and title from XML attributes when it is constructed. The child views are found lazily
 * through v, so the first access to any of them triggers the inflation. applyAttributes touches
 * all three, so every constructor inflates the layout.
 */
package com.elnetra.base.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.use
import com.google.android.material.textview.MaterialTextView
import resources.R
import app.ui.makeInvisible
import app.ui.makeVisible

open class ToolbarLayout : LinearLayout {

    /**
     * With a root given, inflate attaches the views and returns that root. So v is this layout,
     * and the lookups below search its new children.
     */
    private val v: View by lazy {
        inflate(context, R.layout.layout_toolbar, this)
    }

    val ivLeft: AppCompatImageView by lazy {
        v.findViewById<AppCompatImageView>(R.id.iv_left)
    }

    val ivRight: AppCompatImageView by lazy {
        v.findViewById<AppCompatImageView>(R.id.iv_right)
    }

    val tvTitle: MaterialTextView by lazy {
        v.findViewById<MaterialTextView>(R.id.tv_title)
    }

    /**
     * Every constructor calls applyAttributes. With no AttributeSet, both icons end up invisible
     * and the title is empty.
     */
    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    /**
     * Calling this again inflates nothing new, because the lazy views are cached; it only
     * reapplies the icons and the title. Passing null, for example, hides both icons and clears
     * the title.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        // Forced here, so any orientation set in XML is replaced.
        orientation = HORIZONTAL
        // use recycles the TypedArray when the block ends, even if the block throws.
        context.obtainStyledAttributes(attrs, R.styleable.ServiceToolbarLayout).use {
            val icLeft = it.getDrawable(R.styleable.ServiceToolbarLayout_svg_icLeft)
            val icRight = it.getDrawable(R.styleable.ServiceToolbarLayout_svg_icRight)
            val textTitle =
                it.getString(R.styleable.ServiceToolbarLayout_svg_textTitle).orEmpty()

            // Missing icons are made invisible, not gone, so they keep their space and the title
            // does not shift sideways.
            if (icLeft != null) {
                ivLeft.setImageDrawable(icLeft)
                ivLeft.makeVisible()
            } else {
                ivLeft.makeInvisible()
            }

            if (icRight != null) {
                ivRight.makeVisible()
                ivRight.setImageDrawable(icRight)
            } else {
                ivRight.makeInvisible()
            }

            // An unset svg_textTitle gives an empty title.
            tvTitle.text = textTitle
        }
    }

    /** Pads the toolbar's content, e.g. by the status bar's height on top. */
    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // The padding applies to this layout itself, so its children move inward by these amounts.
        setPadding(left, top, right, bottom)
    }
}
