/*
 * Inflates a vibration-mode picker into itself. Each radio tap sets vibrationMode together with
 * the FlashMode of the same name, and no tap calls the TorchController. Save passes the last
 * chosen vibrationMode to onOk, and cancel calls onCancel. Detaching from the window stops any
 * flash pattern the assigned flashHelper is running.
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
import app.ui.binding.FlashModeLinearBinding
import app.vibration.VibrationMode

class SelectVibrationModeView : LinearLayoutCompat {
    lateinit var flashHelper: TorchController
    /**
     * This is lateinit, so the caller must set it before save is tapped unless a radio was tapped
     * first. Otherwise the read in onOk's listener throws.
     */
    lateinit var vibrationMode: VibrationMode
    var flashMode: FlashMode? = null
    var onOk: ((VibrationMode) -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    /**
     * It is declared after the other fields, but property initializers still run before the
     * constructor bodies. So setupListeners finds the lazy delegate ready, and its first access
     * inflates and adds the layout.
     */
    val binding: FlashModeLinearBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_vibration_mode, this, false)
        addView(view)
        FlashModeLinearBinding.bind(view)
    }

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
            onOk?.invoke(vibrationMode)
        }

        PressFeedback.attachPressFeedback(cancelButton).setClickListener {
            onCancel?.invoke()
        }

        // Unlike the flash picker, taps here only record the choice and start no preview.
        defaultRadio.setClickAction {
            flashMode = FlashMode.Default
            vibrationMode = VibrationMode.Default
        }

        sosRadio.setClickAction {
            flashMode = FlashMode.Sos
            vibrationMode = VibrationMode.Sos
        }

        discoRadio.setClickAction {
            flashMode = FlashMode.Disco
            vibrationMode = VibrationMode.Disco
        }

        heartbeatRadio.setClickAction {
            flashMode = FlashMode.Heartbeat
            vibrationMode = VibrationMode.Heartbeat
        }

        ticktockRadio.setClickAction {
            flashMode = FlashMode.TickTock
            vibrationMode = VibrationMode.TickTock
        }
    }

    override fun onDetachedFromWindow() {
        // The guard lets the view detach without error when no flashHelper was ever assigned.
        if (::flashHelper.isInitialized) flashHelper.stopPattern()
        super.onDetachedFromWindow()
    }
}
