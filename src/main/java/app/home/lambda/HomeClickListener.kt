/*
 * Handles two home-screen mode clicks chosen by kind. Kind 0 acts only while
 * isAntiPickpocketActive() returns true, and every other kind acts only while it returns false.
 * Both paths stop the sound player, show a help dialog if the service is already in the
 * foreground, update the mode selection and then start MyService.
 */
package app.home.lambda

import android.view.View
import app.dialog.HelpSettingDialog
import app.dialog.MessageWithIconDialog
import app.resource.StringRes
import app.util.isMyServiceForeground
import com.elnetra.base.service.MyService
import com.elnetra.featuremain.ui.home.HomeFragment

class HomeClickListener(
    val callback: HomeFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val fragment = callback
        when (kind) {
            0 -> {
                if (fragment.isAntiPickpocketActive()) {
                    fragment.soundPlayer.stop()
                    // This is checked before MyService.start below, so it reflects whether the
                    // service was already in the foreground before this click.
                    if (fragment.requireActivity().isMyServiceForeground()) {
                        HelpSettingDialog.newInstance(
                            fragment.getString(StringRes.home_message_feature_pickpocket_turn_off)
                        ).show(fragment.childFragmentManager, HelpSettingDialog::class.java.name)
                    }
                    fragment.updateModeSelection(true)
                    MyService.start(fragment.requireContext())
                }
            }
            else -> {
                if (!fragment.isAntiPickpocketActive()) {
                    // The dialog is stored on the fragment before it is shown, so the fragment can
                    // reach it later through messageDialog.
                    MessageWithIconDialog().also { fragment.messageDialog = it }
                        .show(fragment.childFragmentManager, MessageWithIconDialog::class.java.name)
                    if (fragment.requireActivity().isMyServiceForeground()) {
                        HelpSettingDialog.newInstance(
                            fragment.getString(StringRes.home_message_feature_do_not_touch_my_phone_turn_off)
                        ).show(fragment.childFragmentManager, HelpSettingDialog::class.java.name)
                    }
                    fragment.soundPlayer.stop()
                    // This branch passes false where kind 0 passes true.
                    fragment.updateModeSelection(false)
                    MyService.start(fragment.requireContext())
                }
            }
        }
    }
}
