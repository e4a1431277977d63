/*
 * Dispatches many unrelated zero-argument jobs through one class: type selects the branch, and
 * owner is cast to the class that branch expects. Types 0 and 1 call onPrepared on two fragments,
 * most others call the createContent helper of a custom view, and 20 returns owner itself. The
 * result is whatever the chosen call returns, so callers cast it to what they need. A mismatched
 * owner fails at run time with ClassCastException, not at compile time.
 */
package app.ui.screens

import com.elnetra.base.customviews.shimmer.ShimmerFull
import com.elnetra.base.customviews.shimmer.ShimmerFullCtaRight
import com.elnetra.base.customviews.shimmer.ShimmerFullCtaRightTop
import com.elnetra.base.customviews.shimmer.ShimmerFullCtaTop
import com.elnetra.base.customviews.shimmer.ShimmerMedium
import com.elnetra.base.customviews.shimmer.ShimmerMediumCtaMiddle
import com.elnetra.base.customviews.shimmer.ShimmerMediumCtaRight
import com.elnetra.base.customviews.shimmer.ShimmerMediumCtaRightTop
import com.elnetra.base.customviews.shimmer.ShimmerMediumCtaTop
import com.elnetra.base.customviews.shimmer.ShimmerMediumMediaBottom
import com.elnetra.base.customviews.shimmer.ShimmerMediumMediaLeft
import com.elnetra.base.customviews.shimmer.ShimmerMediumMediaRight
import com.elnetra.base.customviews.shimmer.ShimmerMediumMediaTop
import com.elnetra.base.customviews.shimmer.ShimmerSmall
import com.elnetra.base.customviews.shimmer.ShimmerSmallCtaRight
import com.elnetra.base.customviews.shimmer.ShimmerSmallCtaTop
import com.elnetra.base.customviews.shimmer.ShimmerSmallIconLeft
import com.elnetra.base.customviews.shimmer.ShimmerSmallIconRight
import com.elnetra.pelritix.customview.DisableHibernationView
import com.elnetra.pelritix.customview.ServiceAllowBackgroundAndAutoLaunchLayout
import com.elnetra.pelritix.customview.ServiceBatteryOptimizationDialogView
import com.elnetra.pelritix.customview.PelriTixCommonStepView
import com.elnetra.pelritix.customview.PelriTixItemView
import com.elnetra.pelritix.customview.ServiceItemAppLayout
import com.elnetra.pelritix.customview.ServiceItemAppOtherLayout
import contextprovider.ContextComponent
import contextprovider.ContextProvider

/**
 * Zero-argument action keyed by type; owner must match the cast of that branch or the cast throws.
 */
class ServiceGuideAction(
    val owner: Any,
    val type: Int
) : () -> Any? {
    /**
     * The when covers every Int: values outside 0 to 27, including negative ones, fall to the else
     * branch, which needs a ContextProvider owner.
     */
    override fun invoke(): Any? = when (type) {
        // Types 0 and 1 finish the screen's preparation step, sending its follow-up action.
        0 -> {
            (owner as NotifyActivateFragment).onPrepared()
        }

        // ServiceGuideFragment is a different class from the NotifyActivateFragment of type 0, so
        // the two codes cannot be swapped.
        1 -> {
            (owner as ServiceGuideFragment).onPrepared()
        }

        // Types 2 to 19 and 21 to 27 build the content of the given custom view through its
        // createContent helper.
        2 -> ShimmerFull.createContent(owner as ShimmerFull)

        // Each shimmer code is tied to exactly one class; for example, a ShimmerFull sent with
        // code 3 fails the cast to ShimmerFullCtaRight.
        3 -> ShimmerFullCtaRight.createContent(owner as ShimmerFullCtaRight)

        4 -> ShimmerFullCtaRightTop.createContent(owner as ShimmerFullCtaRightTop)

        5 -> ShimmerFullCtaTop.createContent(owner as ShimmerFullCtaTop)

        // Codes 2 to 5 cover the full shimmer variants, 6 to 14 the medium ones and 15 to 19 the
        // small ones.
        6 -> ShimmerMedium.createContent(owner as ShimmerMedium)

        7 -> ShimmerMediumCtaMiddle.createContent(owner as ShimmerMediumCtaMiddle)

        8 -> ShimmerMediumCtaRight.createContent(owner as ShimmerMediumCtaRight)

        9 -> ShimmerMediumCtaRightTop.createContent(owner as ShimmerMediumCtaRightTop)

        10 -> ShimmerMediumCtaTop.createContent(owner as ShimmerMediumCtaTop)

        11 -> ShimmerMediumMediaBottom.createContent(owner as ShimmerMediumMediaBottom)

        12 -> ShimmerMediumMediaLeft.createContent(owner as ShimmerMediumMediaLeft)

        13 -> ShimmerMediumMediaRight.createContent(owner as ShimmerMediumMediaRight)

        14 -> ShimmerMediumMediaTop.createContent(owner as ShimmerMediumMediaTop)

        15 -> ShimmerSmall.createContent(owner as ShimmerSmall)

        16 -> ShimmerSmallCtaRight.createContent(owner as ShimmerSmallCtaRight)

        17 -> ShimmerSmallCtaTop.createContent(owner as ShimmerSmallCtaTop)

        18 -> ShimmerSmallIconLeft.createContent(owner as ShimmerSmallIconLeft)

        19 -> ShimmerSmallIconRight.createContent(owner as ShimmerSmallIconRight)

        // Type 20 hands back the owner unchanged.
        20 -> owner

        21 -> {
            // Types 21 to 27 work like the shimmer codes, with the views of the service guide
            // screens; the value of each block is the value of its createContent call.
            DisableHibernationView.createContent(owner as DisableHibernationView)
        }

        22 -> {
            ServiceAllowBackgroundAndAutoLaunchLayout.createContent(owner as ServiceAllowBackgroundAndAutoLaunchLayout)
        }

        23 -> {
            ServiceBatteryOptimizationDialogView.createContent(owner as ServiceBatteryOptimizationDialogView)
        }

        24 -> {
            PelriTixCommonStepView.createContent(owner as PelriTixCommonStepView)
        }

        25 -> {
            PelriTixItemView.createContent(owner as PelriTixItemView)
        }

        26 -> {
            ServiceItemAppLayout.createContent(owner as ServiceItemAppLayout)
        }

        27 -> {
            // 27 is the last explicit code, so 28 and above reach the else branch.
            ServiceItemAppOtherLayout.createContent(owner as ServiceItemAppOtherLayout)
        }

        else -> {
            // Any other type wraps the provider's context in a new ContextComponent.
            ContextComponent((owner as ContextProvider).context)
        }
    }
}
