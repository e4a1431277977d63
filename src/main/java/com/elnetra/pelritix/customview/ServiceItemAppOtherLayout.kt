/*
 * A row variant whose only attribute decides whether the right chevron shows. Every constructor
 * inflates the binding through applyAttributes during construction.
 */
package com.elnetra.pelritix.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.use
import databinding.LayoutServiceItemAppOtherBinding
import resources.R
import app.ui.setVisible

class ServiceItemAppOtherLayout : LinearLayoutCompat {

    private val binding by lazy {
        LayoutServiceItemAppOtherBinding.inflate(LayoutInflater.from(context), this, true)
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
        context.obtainStyledAttributes(attrs, R.styleable.ServiceItemAppOtherLayout).use {
            val isShowIcRight =
                it.getBoolean(R.styleable.ServiceItemAppOtherLayout_siao_isShowIcRight, false)

            // The chevron is hidden unless siao_isShowIcRight is true. This includes the
            // one-argument constructor, which passes null attrs.
            _binding.ivChevronRight.setVisible(isShowIcRight)
        }
    }
}
