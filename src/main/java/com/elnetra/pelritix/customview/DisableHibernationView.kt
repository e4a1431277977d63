/*
 * Inflates the hibernation guide into itself and switches between two states. When disabled it
 * shows only the done message. Otherwise it shows the open-app-info and find-and-turn-off steps
 * without that message.
 */
package com.elnetra.pelritix.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.elnetra.pelritix.R
import app.ui.makeGone
import app.ui.makeVisible
import guidebinding.DisableHibernationBinding

class DisableHibernationView : LinearLayoutCompat {
    val binding: DisableHibernationBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_service_disable_hibernation, this, false)
        addView(view)
        DisableHibernationBinding.bind(view)
    }

    constructor(context: Context) : super(context) {
        // The bare reference forces the lazy binding, so the layout is inflated and added at
        // construction rather than on the first setIsDisable call.
        binding
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding
    }

    /**
     * Each call sets all three views, so a later call with the opposite value fully reverses the
     * earlier state.
     */
    fun setIsDisable(isDisable: Boolean) {
        if (isDisable) {
            binding.tvHasDisable.makeVisible()
            binding.openAppInfo.makeGone()
            binding.findAndTurnOff.makeGone()
        } else {
            binding.tvHasDisable.makeGone()
            binding.openAppInfo.makeVisible()
            binding.findAndTurnOff.makeVisible()
        }
    }
}
