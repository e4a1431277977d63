/*
 * Pairs the v3 full-screen ad page's root with its native ad container. bind casts the given view
 * to FrameLayout, looks up layout_banner_native beneath it, and getRoot returns the root.
 */
package com.elnetra.featurefirst.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featurefirst.R

/** The view binding of layout/fragment_intro_v3_native_full_ad.xml, written by hand as the binding generator would (in Kotlin, see ActivityUninstallBinding). */
class FragmentIntroV3NativeFullAdBinding(
    private val rootView: FrameLayout,
    @JvmField val layoutBannerNative: BannerNativeContainerLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Static for Java callers. A root of any type other than FrameLayout throws
         * ClassCastException on the first argument, before the lookup.
         */
        @JvmStatic
        fun bind(rootView: View) = FragmentIntroV3NativeFullAdBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.layout_banner_native)
        )
    }
}
