/*
 * Holds the second intro layout's views as fields. bind casts the root to FrameLayout, then finds
 * the dots indicator, an indicator row, a next text and the pager by id within the root's tree.
 */
package com.elnetra.featurefirst.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elnetra.base.customviews.dotsindicator.DotsIndicator
import com.elnetra.featurefirst.R
import com.google.android.material.textview.MaterialTextView

/** The view binding of layout/activity_intro_v2.xml, written by hand as the binding generator would (in Kotlin, see ActivityUninstallBinding). */
class ActivityIntroV2Binding(
    private val rootView: FrameLayout,
    @JvmField val dotsIndicator: DotsIndicator,
    @JvmField val layoutIndicator: LinearLayout,
    @JvmField val tvNext: MaterialTextView,
    @JvmField val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * There is no inflate method, so the layout must already be inflated; a root of another
         * type throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivityIntroV2Binding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.dots_indicator),
            rootView.findViewById(R.id.layout_indicator),
            rootView.findViewById(R.id.tv_next),
            rootView.findViewById(R.id.view_pager)
        )
    }
}
