/*
 * The single binding shared by all three v3 intro pages, since IntroV3PageFragment binds it for
 * each of them. It exposes the page picture, the bottom ad container and the tv_next button, all
 * found by id under a FrameLayout root kept for getRoot.
 */
package com.elnetra.featurefirst.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featurefirst.R
import com.google.android.material.textview.MaterialTextView

/** The view binding of layout/fragment_intro_v3_page.xml, written by hand as the binding generator would (in Kotlin, see ActivityUninstallBinding). */
class FragmentIntroV3PageBinding(
    private val rootView: FrameLayout,
    @JvmField val ivIntroduction: AppCompatImageView,
    @JvmField val layoutBannerNative: BannerNativeContainerLayout,
    @JvmField val tvNext: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The cast is evaluated first, so a wrong root type throws ClassCastException before
         * iv_introduction, layout_banner_native and tv_next are searched.
         */
        @JvmStatic
        fun bind(rootView: View) = FragmentIntroV3PageBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.iv_introduction),
            rootView.findViewById(R.id.layout_banner_native),
            rootView.findViewById(R.id.tv_next)
        )
    }
}
