/*
 * Shows a dialog that tells the user how to grant a permission in system settings, with a title
 * and three numbered steps, plus buttons to open settings or cancel. The title and steps 2 and 3
 * come from properties held through FragmentArgumentDelegate, while step 1 is a fixed string
 * resource. Pressing open-settings dismisses the dialog and then calls openSettings on the
 * optional PermissionAction. BindingFactory builds the view binding by looking up six child views
 * by ID and throws if any of them is missing.
 */
package permission.settings

import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.dialog.BaseDialogFragment
import app.inject.R
import app.permission.PermissionAction
import app.screen2.FragmentArgumentDelegate
import app.ui.effects.PressFeedback
import by.kirich1409.viewbindingdelegate.viewBinding as ViewBindingDelegate
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.elnetra.base.databinding.DialogOpenSettingRequestPermissionBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.Function1 as Callback1

@AndroidEntryPoint(BaseDialogFragment::class)
class RationaleDialog : Hilt_RationaleDialog(R.layout.dialog_open_setting_request_permission, 2) {

    /**
     * Read by setupView as the dialog title, so it needs a value before the view is set up.
     */
    var titleMessage by FragmentArgumentDelegate<String>()
    var detailStep2 by FragmentArgumentDelegate<String>()
    var detailStep3 by FragmentArgumentDelegate<String>()

    /**
     * If this is null, the open-settings button only dismisses the dialog.
     */
    var bindingHolder: PermissionAction? = null

    val binding by ViewBindingDelegate(BindingFactory())

    /**
     * Step 1 is the same for every caller, so only steps 2 and 3 vary.
     */
    override fun setupView() {
        binding.titleDialog.text = titleMessage
        binding.tvStep1.text = getString(R.string.dialog_request_permission_step_1)
        binding.tvStep2.text = detailStep2
        binding.tvStep3.text = detailStep3
        PressFeedback.attachPressFeedback(binding.btnOpenSetting).setClickListener {
            binding.btnOpenSetting.startScale(1f)
            // The dialog is dismissed before the callback runs, and the state-loss variant avoids
            // an exception if state was already saved.
            dismissAllowingStateLoss()
            bindingHolder?.openSettings()
        }
        PressFeedback.attachPressFeedback(binding.tvCancel).setClickListener {
            dismissAllowingStateLoss()
        }

    }

    companion object

    /**
     * Each view is checked in turn, and id always holds the ID of the last lookup, so the
     * exception names the first view that is missing.
     */
    class BindingFactory : Callback1<Fragment, DialogOpenSettingRequestPermissionBinding> {
        override fun invoke(fragment: Fragment): DialogOpenSettingRequestPermissionBinding {
            val view = fragment.requireView()
            var id: Int
            id = R.id.btn_open_setting
            val btnOpenSetting = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (btnOpenSetting != null) {
                id = R.id.titleDialog
                val titleDialog = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                if (titleDialog != null) {
                    id = R.id.tv_cancel
                    val tvCancel = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                    if (tvCancel != null) {
                        id = R.id.tvStep1
                        val tvStep1 = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (tvStep1 != null) {
                            id = R.id.tvStep2
                            val tvStep2 = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                            if (tvStep2 != null) {
                                id = R.id.tvStep3
                                val tvStep3 =
                                    ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                if (tvStep3 != null) {
                                    // The root view is cast to ScrollView, so a layout with any
                                    // other root type throws ClassCastException here.
                                    return DialogOpenSettingRequestPermissionBinding((view as ScrollView),
                                        btnOpenSetting,
                                        titleDialog,
                                        tvCancel,
                                        tvStep1,
                                        tvStep2,
                                        tvStep3)
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only after a null lookup; if tvStep1 is missing, for example, id is
            // R.id.tvStep1 and its resource name appears in the message.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        }
    }
}
