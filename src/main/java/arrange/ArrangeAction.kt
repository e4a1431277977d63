/*
 * Wraps one fragment operation, chosen by kind, as a no-argument function: 0 handles back, 1
 * applies via the interstitial, 2 reads the column count, any other reads the saved order.
 */
package arrange

import app.ads.AdController as AdHelper
import featuremain.R

class ArrangeAction(private val fragment: ArrangeFragment, private val kind: Int) :
    () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> fragment.onBackPressed()
        1 -> {
            // Set before the interstitial so the kind-2 ArrangeListener callback saves the new
            // order.
            fragment.backArrangeRequested = true
            (fragment.adController as AdHelper).showInterstitial(
                fragment.requireActivity(), "act_back_arrange"
            )
            Unit
        }

        2 -> fragment.resources.getInteger(R.integer.grid_columns)
        else -> fragment.preferences.soundIdPositions
    }
}
