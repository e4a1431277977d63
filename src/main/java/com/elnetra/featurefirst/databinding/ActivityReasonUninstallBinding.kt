/*
 * Holds the uninstall-reason screen's views under a LinearLayout root: the ad container, the
 * cancel and uninstall buttons and the toolbar. Instances come only from inflate, which inflates
 * the layout first, or from bind, which wraps a root that already exists.
 */
package com.elnetra.featurefirst.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elnetra.base.customviews.ToolbarLayout
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featurefirst.R
import com.google.android.material.button.MaterialButton

/** The view binding of layout/activity_reason_uninstall.xml (in Kotlin, as ActivityUninstallBinding says). */
class ActivityReasonUninstallBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val adContainer: BannerNativeContainerLayout,
    @JvmField val btnCancel: MaterialButton,
    @JvmField val btnUninstall: MaterialButton,
    @JvmField val layoutToolbar: ToolbarLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_reason_uninstall, null, false))

        @JvmStatic
        fun bind(rootView: View) = ActivityReasonUninstallBinding(
            rootView as LinearLayout, rootView.findViewById(R.id.adContainer),
            rootView.findViewById(R.id.btnCancel), rootView.findViewById(R.id.btnUninstall),
            rootView.findViewById(R.id.layoutToolbar)
        )
    }
}
