/*
 * Holds the uninstall screen's views under a LinearLayout root: the ad container, two choice
 * buttons, the toolbar and a note text. Only bind builds one, from a root that is already
 * inflated; it casts the root and looks each child up by id within the root's tree.
 */
package com.elnetra.featurefirst.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elnetra.base.customviews.ToolbarLayout
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featurefirst.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * The view binding of layout/activity_uninstall.xml, written by hand as the binding generator would
 * (in Kotlin: Hilt's generated injector of BaseCommonActivity names it, and kapt's Java is compiled
 * before the first commit's Java).
 */
class ActivityUninstallBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val adContainer: BannerNativeContainerLayout,
    @JvmField val btnDontUninstall: MaterialButton,
    @JvmField val btnStillUninstall: MaterialButton,
    @JvmField val layoutToolbar: ToolbarLayout,
    @JvmField val tvTitleNote: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = ActivityUninstallBinding(
            rootView as LinearLayout, rootView.findViewById(R.id.adContainer),
            rootView.findViewById(R.id.btnDontUninstall), rootView.findViewById(R.id.btnStillUninstall),
            rootView.findViewById(R.id.layoutToolbar), rootView.findViewById(R.id.tvTitleNote)
        )
    }
}
