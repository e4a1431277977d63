/*
 * Inflates the battery-optimization dialog body into itself and fills it from XML attributes: two
 * text lines and a flag choosing the action layout. Exactly one of the full-width and wrap action
 * layouts ends up visible. The full layout shows when the flag is true, and the wrap layout shows
 * otherwise, including when the flag is absent.
 */
package com.elnetra.pelritix.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.elnetra.pelritix.R
import app.ui.setVisible
import guidebinding.BatteryOptimizationDialogBinding

class ServiceBatteryOptimizationDialogView : LinearLayoutCompat {
    private val binding: BatteryOptimizationDialogBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_service_battery_optimization_dialog, this, false)
        addView(view)
        BatteryOptimizationDialogBinding.bind(view)
    }
    var onClickUnderlineSpan: (() -> Unit)? = null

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
        // Forcing the lazy binding here inflates and adds the layout before tv1, tv2 and the
        // action layouts are touched below.
        binding
        context.obtainStyledAttributes(attrs, R.styleable.ServiceBatteryOptimizationDialogView).apply {
            try {
                // orEmpty turns a missing string attribute into empty text instead of null. As a
                // result, tv1 and tv2 are set on every construction and never keep the text from
                // the layout.
                val text1 = getString(R.styleable.ServiceBatteryOptimizationDialogView_sbpdv_text1).orEmpty()
                val text2 = getString(R.styleable.ServiceBatteryOptimizationDialogView_sbpdv_text2).orEmpty()
                val isLayoutCtaFull =
                    getBoolean(R.styleable.ServiceBatteryOptimizationDialogView_sbpdv_is_layout_cta_full, false)

                binding.tv1.text = text1
                binding.tv2.text = text2

                // The two calls take opposite values, so the full and wrap layouts are never shown
                // together or both hidden.
                binding.layoutActionFull.setVisible(isLayoutCtaFull)
                binding.layoutActionWrap.setVisible(!isLayoutCtaFull)
            } finally {
                // Recycling sits in finally so the TypedArray is released even when a read throws.
                recycle()
            }
        }
    }
}
