/*
 * Inflates a flash-mode picker into itself and, on each radio tap, records the chosen FlashMode
 * and passes it straight to the TorchController so that the pattern plays as a preview. Save hands
 * the last recorded mode to onOk, and cancel calls onCancel. Detaching from the window stops any
 * running pattern.
 */
package com.elnetra.featuremain.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.elnetra.featuremain.R
import app.ui.effects.PressFeedback
import app.ui.setClickAction
import app.camera.FlashMode
import app.camera.TorchController
import app.ui.binding.FlashModeBinding
import app.vibration.VibrationMode

class SelectFlashModeView : LinearLayoutCompat {
    /**
     * The layout is inflated with attachToRoot false and then added by hand. Its first access
     * comes from setupListeners during construction, and that access is what puts the layout into
     * this view.
     */
    val binding: FlashModeBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_flash_mode, this, false)
        addView(view)
        FlashModeBinding.bind(view)
    }
    lateinit var flashHelper: TorchController
    /**
     * This is lateinit, so the caller must set it unless a radio is tapped first. Otherwise the
     * read in the save listener throws.
     */
    lateinit var flashMode: FlashMode
    var vibrationMode: VibrationMode? = null
    var onOk: ((FlashMode) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupListeners()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupListeners()
    }

    fun setupListeners() = with(binding) {
        rootLayout.setBackgroundResource(R.drawable.bg_dialog_white_border_top)
        PressFeedback.attachPressFeedback(saveButton).setClickListener {
            // The mode passed on is whichever radio was tapped last, or the caller's initial value
            // if no radio was tapped.
            onOk?.invoke(flashMode)
        }
        PressFeedback.attachPressFeedback(cancelButton).setClickListener {
            onCancel?.invoke()
        }

        defaultRadio.setClickAction {
            flashMode = FlashMode.Default
            // flashHelper must be assigned before any radio is tapped. Each tap replaces the
            // running pattern with the new mode.
            flashHelper.setFlashMode(flashMode)
        }

        sosRadio.setClickAction {
            flashMode = FlashMode.Sos
            flashHelper.setFlashMode(flashMode)
        }

        discoRadio.setClickAction {
            flashMode = FlashMode.Disco
            flashHelper.setFlashMode(flashMode)
        }

        heartbeatRadio.setClickAction {
            flashMode = FlashMode.Heartbeat
            flashHelper.setFlashMode(flashMode)
        }

        ticktockRadio.setClickAction {
            flashMode = FlashMode.TickTock
            flashHelper.setFlashMode(flashMode)
        }
    }

    override fun onDetachedFromWindow() {
        // The isInitialized check keeps detach from throwing when the view is removed before a
        // caller assigned flashHelper.
        if (::flashHelper.isInitialized) flashHelper.stopPattern()
        super.onDetachedFromWindow()
    }
}
