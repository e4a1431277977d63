/*
 * Inflates the allow-background and auto-launch guide into itself. It reads one boolean XML
 * attribute that decides whether the other-apps-and-services step is shown. That attribute
 * defaults to false, so the step stays hidden unless it is set true.
 */
package com.elnetra.pelritix.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.elnetra.pelritix.R
import app.ui.setVisible
import guidebinding.AllowBackgroundAndAutoLaunchBinding

class ServiceAllowBackgroundAndAutoLaunchLayout : LinearLayoutCompat {
    private val binding: AllowBackgroundAndAutoLaunchBinding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_service_how_work_stably_allow_background_and_auto_launch, this, false)
        addView(view)
        AllowBackgroundAndAutoLaunchBinding.bind(view)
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
        // Touching binding first inflates the layout, so layoutOtherAppsAndServices exists before
        // its visibility is set below.
        binding
        // The one-argument constructor passes a null AttributeSet. In that case, as when the
        // attribute is omitted, getBoolean falls back to its default of false.
        context.obtainStyledAttributes(attrs, R.styleable.ServiceAllowBackgroundAndAutoLaunchLayout).apply {
            try {
                val isShowLaunchOrtherAppsAndServiceStep = getBoolean(
                    R.styleable.ServiceAllowBackgroundAndAutoLaunchLayout_sabaall_is_show_launch_orther_apps_and_services,
                    false
                )
                binding.layoutOtherAppsAndServices.setVisible(isShowLaunchOrtherAppsAndServiceStep)
            } finally {
                // Recycling sits in finally so the TypedArray is released even if reading or
                // applying the value throws.
                recycle()
            }
        }
    }
}
