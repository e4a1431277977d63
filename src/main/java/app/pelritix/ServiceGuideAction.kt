/*
 * Gives the how-save-battery screen two zero-argument actions chosen by kind. One goes back
 * through the fragment's navigateBack, which shows the back action ad. The other returns the
 * parent fragment that owns the screen's view model.
 */
package app.pelritix

/** Routes the screen's toolbar-back click and the view-model owner lookup. */
class ServiceGuideAction(
    private val fragment: ServiceGuideHowSaveBatteryFragment,
    private val kind: Int
) : () -> Any {
    /**
     * Any kind other than K_BACK returns the parent fragment, which throws if this fragment has no
     * parent.
     */
    override fun invoke(): Any = when (kind) {
        K_BACK -> fragment.navigateBack()
        else -> fragment.requireParentFragment()
    }

    companion object {
        /**
         * These codes pick the branch in invoke; only K_BACK is matched by value.
         */
        const val K_BACK = 0
        const val K_VIEW_MODEL_OWNER = 1
    }
}
