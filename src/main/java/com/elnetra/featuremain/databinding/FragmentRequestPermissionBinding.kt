/*
 * Gives typed access to the permission screen's notification and recording cards and their
 * switches, the cancel icon, the banner-native slot and the continue text; instances come only
 * through bind.
 */
package com.elnetra.featuremain.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featuremain.R
import com.google.android.material.card.MaterialCardView

/**
 * The view binding of layout/fragment_request_permission.xml, written by hand (in Kotlin: Hilt's
 * generated Java names it, and is compiled before the first commit's Java).
 */
class FragmentRequestPermissionBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val cvNotification: MaterialCardView,
    @JvmField val cvRecording: MaterialCardView,
    @JvmField val ivCancel: AppCompatImageView,
    @JvmField val layoutBannerNative: BannerNativeContainerLayout,
    @JvmField val swNotification: SwitchCompat,
    @JvmField val swRecording: SwitchCompat,
    @JvmField val tvContinue: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentRequestPermissionBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.cvNotification), rootView.findViewById(R.id.cvRecording),
            rootView.findViewById(R.id.ivCancel), rootView.findViewById(R.id.layoutBannerNative),
            rootView.findViewById(R.id.swNotification), rootView.findViewById(R.id.swRecording),
            rootView.findViewById(R.id.tvContinue),
        )
    }
}
