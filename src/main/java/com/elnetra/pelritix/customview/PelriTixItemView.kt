/*
 * A card that shows a service guide item. Each constructor applies a fixed elevation, corner
 * radius and background color, then sets the name text from the svg_name attribute. Callers can
 * toggle the icon's selected state afterwards.
 */
package com.elnetra.pelritix.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.res.use
import com.google.android.material.card.MaterialCardView
import databinding.ItemServiceGuideBinding
import resources.R

class PelriTixItemView : MaterialCardView {

    private val binding by lazy {
        ItemServiceGuideBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    fun applyAttributes(attrs: AttributeSet?) {
        // These run after the MaterialCardView super constructor, so they override any
        // cardElevation, radius or background given in XML.
        cardElevation = resources.getDimensionPixelSize(R.dimen._1dp).toFloat()
        radius = resources.getDimensionPixelSize(R.dimen._8dp).toFloat()
        setCardBackgroundColor(ColorStateList.valueOf(context.getColor(R.color.white_88)))
        context.obtainStyledAttributes(attrs, R.styleable.PelriTixItemView).use { ta ->
            val name = ta.getString(R.styleable.PelriTixItemView_svg_name).orEmpty()
            // A missing attribute or null attrs leaves the name as an empty string.
            binding.tvName.text = name
        }
    }

    /**
     * Sets the selected state of the icon view only, so its drawable can change with that state.
     * The card's own state is not touched.
     */
    fun setIconSelected(isSelected: Boolean) {
        binding.ivIcon.isSelected = isSelected
    }
}
