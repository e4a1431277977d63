/*
 * Holds the third intro layout's FrameLayout root and the ViewPager2 that bind finds by id beneath
 * it.
 */
package com.elnetra.featurefirst.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.elnetra.featurefirst.R

/** The view binding of layout/activity_intro_v3.xml, written by hand as the binding generator would (in Kotlin, see ActivityUninstallBinding). */
class ActivityIntroV3Binding(
    private val rootView: FrameLayout,
    @JvmField val viewPager: ViewPager2,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Static for Java callers; a root that is not a FrameLayout throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View) = ActivityIntroV3Binding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.view_pager)
        )
    }
}
