/*
 * Shows a non-cancelable message dialog that closes only through its OK button. setupView sizes
 * the window to full width and content height, disables cancelling, and gives the button a
 * DialogAction of kind 0, which dismisses this fragment. This code sets no text. The binder only
 * checks that the dots and text views exist, and it keeps just the root and the button.
 */
package app.dialog

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.resource.R.layout as LayoutIds
import app.resource.ViewIds
import app.ui.setClickAction
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.elnetra.featuremain.databinding.DialogMessageWithIconBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseDialogFragment::class)
class MessageWithIconDialog : Hilt_MessageWithIconDialog(LayoutIds.dialog_message_with_icon, 6) {
    override fun setupView() {
        val dialog = dialog
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT for width and height.
        dialog?.window?.setLayout(-1, -2)
        dialog?.setCancelable(false)
        // Kind 0 makes DialogAction cast this to DialogFragment and dismiss it.
        binding.btnOk.setClickAction(DialogAction(this, 0))
    }

    private val binding: DialogMessageWithIconBinding by FragmentBindingDelegate(MessageWithIconBinder())

    // Looks up the required views and fails with the missing view's resource name.
    private class MessageWithIconBinder : Callback1 {
        override fun bind(view: Any): Any {
            val rootView =
                (view as Fragment).requireView()
            // Each reassignment of missingId comes before its lookup, so the exception names the
            // first missing view. The root must be a NestedScrollView, or the cast throws.
            var missingId = ViewIds.btnOk
            val id1 = rootView.findViewById<MaterialButton>(missingId)
            if (id1 != null) {
                missingId = ViewIds.dot1
                if (rootView.findViewById<AppCompatImageView>(missingId) != null) {
                    missingId = ViewIds.dot2
                    if (rootView.findViewById<AppCompatImageView>(missingId) != null) {
                        missingId = ViewIds.tvDetailMessage
                        if (rootView.findViewById<MaterialTextView>(missingId) != null) {
                            missingId = ViewIds.tvDetailMessage2
                            if (rootView.findViewById<MaterialTextView>(missingId) != null) {
                                missingId = ViewIds.tvTitleMessage
                                if (rootView.findViewById<MaterialTextView>(missingId) != null) {
                                    return DialogMessageWithIconBinding(
                                        rootView as NestedScrollView,
                                        id1
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
