/*
 * Wraps the first intro page's FrameLayout root and has no child fields. bind only casts, so a
 * root of another type throws ClassCastException, and nothing else is looked up.
 */
package com.elnetra.featurefirst.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** The view binding of layout/fragment_intro_page_1.xml, written by hand as the binding generator would (in Kotlin, see ActivityUninstallBinding). */
class FragmentIntroPage1Binding(
    private val rootView: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentIntroPage1Binding(
            rootView as FrameLayout
        )
    }
}
