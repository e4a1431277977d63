/*
 * Gives the second v2 intro page typed access to its picture and its bottom ad container. Both are
 * looked up by id beneath the root, which bind casts to FrameLayout and getRoot returns.
 */
package com.elnetra.featurefirst.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featurefirst.R

/** The view binding of layout/fragment_intro_v2_page_2.xml, written by hand as the binding generator would (in Kotlin, see ActivityUninstallBinding). */
class FragmentIntroV2Page2Binding(
    private val rootView: FrameLayout,
    @JvmField val ivIntroduction: AppCompatImageView,
    @JvmField val layoutBannerNative: BannerNativeContainerLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Callable from Java as a static method. Arguments are evaluated left to right, so a root
         * that is not a FrameLayout fails on the cast before any search.
         */
        @JvmStatic
        fun bind(rootView: View) = FragmentIntroV2Page2Binding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.iv_introduction),
            rootView.findViewById(R.id.layout_banner_native)
        )
    }
}
