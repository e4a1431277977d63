/*
 * Shows a help message with an optional icon, an optional title, detail text and an OK button. The
 * three values are delegated properties read in setupView, which shows or hides each view based on
 * its value. The binding is built on first access by HelpSettingBinder. The OK button gets press
 * feedback and a DialogClickListener made with this dialog and 5.
 */
package app.dialog

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.resource.R.layout as LayoutIds
import app.resource.ViewIds
import app.screen2.FragmentArgumentDelegate as PropertyDelegate
import app.ui.effects.PressFeedback
import app.ui.makeGone
import app.ui.makeVisible
import app.ui.setVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.elnetra.featuremain.databinding.DialogHelpSettingBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseDialogFragment::class)
class HelpSettingDialog : Hilt_HelpSettingDialog(LayoutIds.dialog_help_setting, 5) {
    var detailMessage: String by PropertyDelegate()
    var titleMessage: String by PropertyDelegate()
    var iconDialog: Int by PropertyDelegate()

    companion object {
        fun newInstance(detailMessage: String) =
            HelpSettingDialog().apply {
                // An icon of 0 fails the > 0 check and a blank title fails isNotBlank, so a dialog
                // made here shows no icon and no title, only the detail text and the button.
                this.iconDialog = 0
                this.titleMessage = ""
                this.detailMessage = detailMessage
            }
    }

    override fun setupView() {
        // Only a positive resource ID is treated as an icon; 0 or below hides the view.
        if (iconDialog > 0) {
            binding.ivIcon.setImageResource(iconDialog)
            binding.ivIcon.makeVisible()
        } else {
            binding.ivIcon.makeGone()
        }
        binding.titleDialog.text = titleMessage
        // Title and detail are each hidden when blank, so a string of only whitespace also hides
        // its view.
        binding.titleDialog.setVisible(titleMessage.isNotBlank())
        binding.detailMessage.text = detailMessage
        binding.detailMessage.setVisible(detailMessage.isNotBlank())
        PressFeedback.attachPressFeedback(binding.btnOk)
            .setClickListener(DialogClickListener(this, 5))
    }

    private val binding: DialogHelpSettingBinding by FragmentBindingDelegate(HelpSettingBinder())

    // Looks up the required views and fails with the missing view's resource name.
    private class HelpSettingBinder : Callback1 {
        override fun bind(view: Any): Any {
            val rootView =
                (view as Fragment).requireView()
            // missingId tracks the view being looked up, so a failed check reports the first view
            // missing from the layout. The root must be a FrameLayout, or the cast throws.
            var missingId = ViewIds.btnOk
            val id1 = rootView.findViewById<MaterialButton>(missingId)
            if (id1 != null) {
                missingId = ViewIds.detailMessage
                val id2 = rootView.findViewById<MaterialTextView>(missingId)
                if (id2 != null) {
                    missingId = ViewIds.ivIcon
                    val id3 = rootView.findViewById<AppCompatImageView>(missingId)
                    if (id3 != null) {
                        missingId = ViewIds.titleDialog
                        val id4 = rootView.findViewById<MaterialTextView>(missingId)
                        if (id4 != null) {
                            return DialogHelpSettingBinding(
                                rootView as FrameLayout,
                                id1,
                                id2,
                                id3,
                                id4
                            )
                        }
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
