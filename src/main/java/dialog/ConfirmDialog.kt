/*
 * Shows a two-button save prompt as a DialogFragment and reports the choice through a callback
 * that the caller sets before showing it.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.elnetra.featuremain.R

/**
 * "Save changes?" asked on back with unsaved changes (sound detail V1 and V2, arrange): Save hands
 * true to [onConfirm], Don't save hands false; outside taps and back just close it.
 */
class ConfirmDialog : DialogFragment() {

    /**
     * A plain field, so it isn't kept when the system recreates the dialog from saved state. It is
     * null again until set, and a button press then reports nothing.
     */
    var onConfirm: ((Boolean) -> Any?)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_save_changes_title)
            .setMessage(R.string.dialog_save_changes_message)
            .setPositiveButton(R.string.all_save) { _, _ -> onConfirm?.invoke(true) }
            .setNegativeButton(R.string.dialog_save_changes_discard) { _, _ -> onConfirm?.invoke(false) }
            .create()
}
