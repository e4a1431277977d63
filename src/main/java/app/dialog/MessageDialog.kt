/*
 * Shows a titled text message with an OK button and a key listener attached to the dialog. Title
 * and detail are delegated properties set through newInstance and read in setupView. The binding
 * is built on first access by MessageBinder. The key listener is attached in setupView and removed
 * again in onDestroyView.
 */
package app.dialog

import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.resource.R.layout as LayoutIds
import app.resource.R.string as StringIds
import app.resource.ViewIds
import app.screen2.FragmentArgumentDelegate as PropertyDelegate
import app.ui.effects.PressFeedback
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.elnetra.featuremain.databinding.DialogMessageBinding
import com.elnetra.featuremain.ui.MessageViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseDialogFragment::class)
class MessageDialog : Hilt_MessageDialog(LayoutIds.dialog_message, 7) {

    private val viewModel: MessageViewModel by activityViewModels()

    /**
     * Created once per fragment and reused each time setupView runs, so repeated setup attaches
     * the same instance.
     */
    private val keyListener = DialogKeyListener(this)

    var title: String by PropertyDelegate()
    var detailMessage: String by PropertyDelegate()

    override fun setupView() {
        dialog?.setOnKeyListener(keyListener)
        binding.tvTitleMessage.text = title
        binding.tvTitleMessage.visibility =
            if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.tvDetailMessage.text = detailMessage
        // The button label comes from a string resource, not from an argument.
        binding.btnOk.text = getString(StringIds.all_ok)
        PressFeedback.attachPressFeedback(binding.btnOk)
            .setClickListener(DialogClickListener(this, 6))
    }

    private val binding: DialogMessageBinding by FragmentBindingDelegate(MessageBinder())

    // Looks up the required views and fails with the missing view's resource name.
    private class MessageBinder : Callback1 {
        override fun bind(view: Any): Any {
            val rootView =
                (view as Fragment).requireView()
            // Lookups run in the order btnOk, tvDetailMessage, tvTitleMessage, and missingId names
            // the first one not found. The root must be a ScrollView, or the cast throws.
            var missingId = ViewIds.btnOk
            val id1 = rootView.findViewById<MaterialButton>(missingId)
            if (id1 != null) {
                missingId = ViewIds.tvDetailMessage
                val id2 = rootView.findViewById<MaterialTextView>(missingId)
                if (id2 != null) {
                    missingId = ViewIds.tvTitleMessage
                    val id3 = rootView.findViewById<MaterialTextView>(missingId)
                    if (id3 != null) {
                        return DialogMessageBinding(
                            rootView as ScrollView,
                            id1,
                            id2,
                            id3
                        )
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView, so the listener is detached while the dialog is
        // still reachable.
        dialog?.setOnKeyListener(null)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(title: String, detailMessage: String) =
            MessageDialog().apply {
                this.title = title
                this.detailMessage = detailMessage
            }
    }
}
