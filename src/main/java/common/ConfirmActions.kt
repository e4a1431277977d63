/*
 * Handles the Boolean answer of a confirm dialog for the arrange screen. It stores the answer on
 * the ArrangeFragment, then asks that fragment's ad controller to show the back interstitial from
 * the dialog's activity.
 */
package common

import arrange.ArrangeFragment
import dialog.ConfirmDialog

/**
 * The answer of the save-changes dialog (the tree's app.animation.StepAction kinds 1 to 3, whose
 * kind 0 is a zoom-layout callback that stays out). Kind 3, the arrange screen: the answer says
 * whether the new order is saved, then the back interstitial leaves the screen.
 */
class ConfirmActions(val kind: Int, val target: Any?, val extra: Any?) : (Any?) -> Any {
    override fun invoke(obj: Any?): Any {
        // obj must be a non-null Boolean. Any other value, null included, throws at this cast
        // before the fragment is touched.
        val result = obj as Boolean
        val fragment = target as ArrangeFragment
        // The result is stored before the ad is shown.
        fragment.backArrangeRequested = result
        fragment.adController.showInterstitial((extra as ConfirmDialog).requireActivity(), "act_back_arrange")
        return Unit
    }
}
