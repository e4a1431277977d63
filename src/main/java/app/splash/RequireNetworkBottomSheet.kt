/*
 * A bottom sheet that asks the user to turn on the network and offers two buttons, cancel and
 * reconnect. Each button closes the sheet, then runs the callback the host registered for it. The
 * sheet opens fully expanded and can't be dismissed by back or outside touch, so those callbacks
 * are the only way out.
 */
package app.splash

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elnetra.featurefirst.databinding.BottomSheetRequireTurnOnNetworkBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.setClickAction
import com.elnetra.featurefirst.R.layout as LayoutIds
import com.elnetra.featurefirst.R.style as StyleIds

@AndroidEntryPoint(BottomSheetDialogFragment::class)

class RequireNetworkBottomSheet :
    Hilt_RequireNetworkBottomSheet(
        LayoutIds.bottom_sheet_require_turn_on_network
    ) {
    /**
     * Binds to requireView(), so the binding may be read only once the fragment's view exists, as
     * in onViewCreated.
     */
    private val binding: BottomSheetRequireTurnOnNetworkBinding by viewBinding { fragment: Fragment ->
        BottomSheetRequireTurnOnNetworkBinding.bind(fragment.requireView())
    }
    /**
     * Plain fields, so callbacks set by the host are not restored if the fragment is recreated; a
     * null callback just leaves the sheet dismissed.
     */
    private var onDismissListener: (() -> Unit)? = null
    private var onRetryListener: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.BaseBottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The fragment's view sits inside the sheet container that carries BottomSheetBehavior, so
        // its parent is what the behavior is looked up from.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disabling cancel and outside touches makes the two buttons the only way to close the
        // sheet.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        binding.tvCancel.setClickAction {
            // Dismisses first, then notifies the host, so the callback runs with the sheet already
            // closing.
            dismiss()
            onDismissListener?.invoke()
        }
        binding.tvReconnect.setClickAction {
            dismiss()
            onRetryListener?.invoke()
        }
    }

    fun setDismissListener(listener: () -> Unit) {
        this.onDismissListener = listener
    }

    fun setRetryListener(listener: () -> Unit) {
        this.onRetryListener = listener
    }
}
