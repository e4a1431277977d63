/*
 * Holds direct references to the views the sound detail screen drives: the preview controls and
 * the ripple, the volume, flash, vibration and duration settings, two banner-native slots and the
 * apply button. It does no lookups itself.
 */
package com.elnetra.featuremain.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featuremain.ui.customview.RippleBackground
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView

/** The views of fragment_sound_detail (sound detail V1); built by SoundDetailFragment's ViewBindingFactory. */
class FragmentSoundDetailBinding(
    val view: LinearLayoutCompat,
    val btnPlayOrPauseOnlyIcon: AppCompatImageView,
    val btnPlayOrPauseWithText: MaterialTextView,
    val ivLeft: AppCompatImageView,
    val ivSound: AppCompatImageView,
    val layoutBannerNative: BannerNativeContainerLayout,
    val layoutBannerNativeInline: BannerNativeContainerLayout,
    val layoutFlashMode: MaterialCardView,
    val layoutToolbar: LinearLayoutCompat,
    val layoutVibrationMode: MaterialCardView,
    val rippleBackground: RippleBackground,
    val sliderVolume: Slider,
    val swFlashMode: SwitchCompat,
    val swVibrationMode: SwitchCompat,
    val tvApply: MaterialButton,
    val tvDuration: MaterialTextView,
    val tvDurationValue: MaterialTextView,
    val tvFlashModeValue: MaterialTextView,
    val tvSoundDuration1: MaterialTextView,
    val tvSoundDuration2: MaterialTextView,
    val tvSoundDuration3: MaterialTextView,
    val tvSoundDuration4: MaterialTextView,
    val tvTitle: MaterialTextView,
    val tvVibrationValue: MaterialTextView,
    val tvVolumePercent: MaterialTextView,
) : ViewBinding {
    /**
     * getRoot narrows the return type to the LinearLayoutCompat passed as view. The constructor is
     * public and positional, and many neighbouring parameters share a type, so swapped arguments
     * pass type checks; named arguments keep them straight.
     */
    override fun getRoot(): LinearLayoutCompat = view
}
