/*
 * Four custom views that each inflate a view-binding layout into themselves and fill it from XML
 * attributes. This one builds a numbered guide step from an optional order label, an optional end
 * icon and a description. The description can have one or two strings substituted into it and up
 * to two keywords highlighted. Every constructor runs applyAttributes, so the first access to
 * binding inflates the layout during construction. Later calls can replace the description text or
 * the order text.
 */
package com.elnetra.pelritix.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.use
import databinding.ItemServiceGuideCommonStepBinding
import resources.R
import app.ui.makeGone
import app.ui.makeInvisible
import app.ui.makeVisible
import utils.highlightText

class PelriTixCommonStepView : LinearLayoutCompat {

    /**
     * Created on first access and attached to this view with attachToParent true. The first access
     * happens inside applyAttributes, which every constructor calls.
     */
    private val binding by lazy {
        ItemServiceGuideCommonStepBinding.inflate(LayoutInflater.from(context), this, true)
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
        val _binding = binding
        // With null attrs, as the one-argument constructor passes, every getString returns null
        // and orEmpty turns it into "". The use block recycles the TypedArray when it ends.
        context.obtainStyledAttributes(attrs, R.styleable.PelriTixCommonStepView).use { ta ->
            val order = ta.getString(R.styleable.PelriTixCommonStepView_svgcs_order).orEmpty()
            val description = ta.getString(R.styleable.PelriTixCommonStepView_svgcs_description).orEmpty()
            val highlight1 = ta.getString(R.styleable.PelriTixCommonStepView_svgcs_highlight_1).orEmpty()
            val highlight2 = ta.getString(R.styleable.PelriTixCommonStepView_svgcs_highlight_2).orEmpty()
            val format1 = ta.getString(R.styleable.PelriTixCommonStepView_svgcs_format_1).orEmpty()
            val format2 = ta.getString(R.styleable.PelriTixCommonStepView_svgcs_format_2).orEmpty()
            val endIcon = ta.getDrawable(R.styleable.PelriTixCommonStepView_svgcs_end_icon)
            val underline1 = ta.getBoolean(R.styleable.PelriTixCommonStepView_svgcs_underline_1, false)

            // Without an icon, ivIcon is hidden with makeInvisible, not makeGone, while an empty
            // order below uses makeGone.
            if (endIcon != null) {
                _binding.ivIcon.makeVisible()
                _binding.ivIcon.setImageDrawable(endIcon)
            } else {
                _binding.ivIcon.makeInvisible()
            }

            // A blank order, whether missing or whitespace only, hides tvOrder with makeGone.
            if (!order.isBlank()) {
                _binding.tvOrder.text = order
                _binding.tvOrder.makeVisible()
            } else {
                _binding.tvOrder.makeGone()
            }

            // Substitution needs format1. For example, "Tap %s then %s" with format1 "A" and
            // format2 "B" becomes "Tap A then B". If only format2 is set, the description is used
            // unformatted. highlight1 and highlight2 are separate keywords for highlightText, not
            // the substituted values.
            val highlightedDescription =
                (if (format1.isNotBlank() && format2.isNotBlank()) {
                    description.format(format1, format2)
                } else if (format1.isNotBlank()) {
                    description.format(format1)
                } else description).highlightText(
                    keyword = highlight1,
                    isUl = underline1,
                    color = context.getColor(R.color.text_highlight),
                    keyword2 = highlight2
                )
            _binding.tvDescription.text = highlightedDescription
        }
    }

    /**
     * The substituted value is also the highlight keyword, so the inserted text is what gets
     * colored, without underline and with no second keyword.
     */
    fun setFormattedDescription(description: String, format: String) {
        val formattedDescription = description.format(format).highlightText(
            keyword = format,
            isUl = false,
            color = context.getColor(R.color.text_highlight),
            keyword2 = ""
        )
        binding.tvDescription.text = formattedDescription
    }

    /**
     * Only the text changes here. If applyAttributes hid tvOrder because the order was blank, it
     * stays hidden.
     */
    fun setOrder(order: String) {
        binding.tvOrder.text = order
    }
}
