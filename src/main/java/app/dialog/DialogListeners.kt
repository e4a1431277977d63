package app.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment

/** The OK button of [HelpSettingDialog] (kind 5) and [MessageDialog] (kind 6): it closes the dialog. */
class DialogClickListener(val dialog: DialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
    }
}

/** [MessageDialog]'s key listener: the back key closes the dialog. */
class DialogKeyListener(val dialog: DialogFragment) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) dialog.dismissAllowingStateLoss()
        return true
    }
}
