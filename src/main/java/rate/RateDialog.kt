/*
 * Rating prompt dialog that records the user's rating choice in AppPreferences.
 */
package rate

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.prefs.AppPreferences
import app.util.openGooglePlay
import com.elnetra.featuremain.R

/** Asks for a rating: Rate marks the user as rated and opens the store; Later runs [onCloseListener]. */
class RateDialog : DialogFragment() {
    /**
     * Set by the caller. Later calls it only when it is non-null, and Rate never calls it.
     */
    var onCloseListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set on every dialog creation, including recreation, and never reset in this class.
        isShown = true
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.rate_title)
            .setMessage(R.string.rate_message)
            .setPositiveButton(R.string.rate_now) { _, _ ->
                AppPreferences(requireContext().applicationContext).isUserRated = true
                // The preferences are built from the application context, and the flag is set
                // before the store is opened.
                requireContext().openGooglePlay()
            }
            .setNegativeButton(R.string.rate_later) { _, _ -> onCloseListener?.invoke() }
            .create()
    }

    companion object {
        /** The rate prompt was shown in this process. */
        var isShown = false
    }
}
