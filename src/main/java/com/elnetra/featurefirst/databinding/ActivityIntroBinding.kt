/*
 * Holds the intro screen's views as public fields, the way a generated binding does. bind casts
 * the root to ConstraintLayout and finds the indicator, two step texts, the ad container and the
 * pager by id within the root's tree. There is no inflate method, so the caller inflates the
 * layout and passes in its root.
 */
package com.elnetra.featurefirst.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.base.customviews.dotsindicator.DotsIndicator
import com.elnetra.featurefirst.R
import com.google.android.material.textview.MaterialTextView

/** The view binding of layout/activity_intro.xml, written by hand as the binding generator would (in Kotlin, see ActivityUninstallBinding). */
class ActivityIntroBinding(
    private val rootView: ConstraintLayout,
    @JvmField val dotsIndicator: DotsIndicator,
    @JvmField val ivStepFinish: MaterialTextView,
    @JvmField val ivStepFinishStep3: MaterialTextView,
    @JvmField val layoutBannerNative: BannerNativeContainerLayout,
    @JvmField val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * JvmStatic and JvmField give Java callers ActivityIntroBinding.bind(view) and plain
         * fields. A root that is not a ConstraintLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivityIntroBinding(
            rootView as ConstraintLayout,
            rootView.findViewById(R.id.dots_indicator),
            rootView.findViewById(R.id.iv_step_finish),
            rootView.findViewById(R.id.iv_step_finish_step3),
            rootView.findViewById(R.id.layout_banner_native),
            rootView.findViewById(R.id.view_pager)
        )
    }
}
