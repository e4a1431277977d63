/*
 * Shows a full-screen, transparent-backed dialog that explains the auto-start setting, with the
 * app name inserted into its description. setupView sizes the window, records in BaseApp that the
 * guide was shown, fills the text and wires the single button. The binding it uses is built on
 * first access by AutoStartPermissionBinder from the fragment's view. Pressing the button runs
 * dismissCallback, if one is set, and then closes the dialog.
 */
package app.dialog

import android.view.Window
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import app.resource.R.layout as LayoutIds
import app.resource.R.string as StringIds
import app.resource.ViewIds
import com.elnetra.base.BaseApp
import app.ui.setClickAction
import com.elnetra.featuremain.databinding.DialogRequestAutoStartPermissionBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseDialogFragment::class)
class AutoStartPermissionDialog :
    Hilt_AutoStartPermissionDialog(LayoutIds.dialog_request_auto_start_permission, 3) {

    /**
     * Set by the caller before the dialog is shown; if it is left null, the button only dismisses.
     */
    var dismissCallback: Callback0? = null

    private val binding: DialogRequestAutoStartPermissionBinding by FragmentBindingDelegate(AutoStartPermissionBinder())

    override fun setupView() {
        // Window setup is wrapped so that any exception there is printed and setup still goes on
        // to set the flag and the text.
        try {
            val dialog = dialog
            if (dialog != null) {
                val window: Window? = dialog.window
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent)
                    // -1 is MATCH_PARENT for both width and height, so the dialog fills the
                    // screen.
                    window.setLayout(-1, -1)
                    dialog.setCancelable(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Set on every setupView call, whether or not the window setup succeeded.
        BaseApp.autoStartGuideShown = true

        binding.tvDescription.text =
            getString(StringIds.popup_guide_description, getString(StringIds.app_name))

        // The callback, when set, runs before the dialog is dismissed.
        binding.btnOpenSetting.setClickAction {
            dismissCallback?.invoke()
            dismiss()
        }
    }

    // Looks up the required views and fails with the missing view's resource name.
    private class AutoStartPermissionBinder : Callback1 {
        override fun bind(view: Any): Any {
            val fragment = view as Fragment
            val rootView = fragment.requireView()
            // missingId is reassigned before each lookup, so when a check fails it still holds the
            // ID of the first view not found, and the exception is named after that view. ivIcon,
            // rlDialog and tvTitle are only checked for presence and are not passed to the
            // binding.
            var missingId = ViewIds.btnOpenSetting
            val btnOpenSetting = rootView.findViewById<AppCompatTextView>(missingId)
            if (btnOpenSetting != null) {
                missingId = ViewIds.ivIcon
                if (rootView.findViewById<AppCompatImageView>(missingId) != null) {
                    // The root must be a LinearLayoutCompat, or this cast throws instead of
                    // reaching the missing-view error.
                    val root = rootView as LinearLayoutCompat
                    missingId = ViewIds.rlDialog
                    if (rootView.findViewById<RelativeLayout>(missingId) != null) {
                        missingId = ViewIds.tvDescription
                        val tvDescription = rootView.findViewById<AppCompatTextView>(missingId)
                        if (tvDescription != null) {
                            missingId = ViewIds.tvTitle
                            if (rootView.findViewById<AppCompatTextView>(missingId) != null) {
                                return DialogRequestAutoStartPermissionBinding(root, btnOpenSetting, tvDescription)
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
