/*
 * A row for a service app that takes its icon, secondary text, text color, trailing arrow and
 * switch visibility from XML attributes. Every constructor passes its attrs to applyAttributes,
 * which inflates the binding on first access. Nothing is exposed for changing these values
 * afterwards.
 */
package com.elnetra.pelritix.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.use
import databinding.LayoutServiceItemAppBinding
import resources.R
import app.ui.setVisible

class ServiceItemAppLayout : LinearLayoutCompat {

    private val binding by lazy {
        LayoutServiceItemAppBinding.inflate(LayoutInflater.from(context), this, true)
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
        context.obtainStyledAttributes(attrs, R.styleable.ServiceItemAppLayout).use {
            // A null icon leaves the layout's own drawable in ivApp, because it is only replaced
            // when the attribute is set.
            val icApp = it.getDrawable(R.styleable.ServiceItemAppLayout_sia_icApp)
            val textContent2 =
                it.getString(R.styleable.ServiceItemAppLayout_sia_textContent2).orEmpty()
            // Falls back to R.color.icon_gray when the attribute is not given, including when
            // attrs is null.
            val textColorContent2 =
                it.getColor(
                    R.styleable.ServiceItemAppLayout_sia_textColorContent2,
                    context.getColor(R.color.icon_gray)
                )
            val isShowIcNext =
                it.getBoolean(R.styleable.ServiceItemAppLayout_sia_isShowIcNext, false)
            val isShowSwitch =
                it.getBoolean(R.styleable.ServiceItemAppLayout_sia_isShowSwitch, false)

            icApp?.let { ic -> _binding.ivApp.setImageDrawable(ic) }
            _binding.tvContent2.text = textContent2
            _binding.tvContent2.setTextColor(textColorContent2)
            // Both flags default to false, so the arrow and the switch are hidden unless XML turns
            // them on.
            _binding.ivNextRight.setVisible(isShowIcNext)
            _binding.swOnOff.setVisible(isShowSwitch)
        }
    }
}
