/*
 * Builds a FragmentSoundDetailBinding from a fragment's view that has already been inflated,
 * instead of inflating a layout itself. The one public method takes the fragment's root view and
 * looks up thirty-one child ids in a fixed order. It then passes twenty-four of the found views,
 * together with the root, into the binding's constructor. Every lookup is required, so the first
 * id that cannot be found ends the call through throwViewBindMissing. A binding is returned only
 * when all ids resolve and the root casts to LinearLayoutCompat, and bind may only be called while
 * the fragment has a view.
 */
package com.elnetra.featuremain.ui.welneria

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentSoundDetailBinding
import com.elnetra.featuremain.ui.customview.RippleBackground
import delegates.ViewBindingDelegateFactory

/**
 * Holds no fields, so each bind call depends only on the fragment passed in, and one instance can
 * serve any number of calls.
 */
class ViewBindingFactory: ViewBindingDelegateFactory<Fragment, FragmentSoundDetailBinding> {

    /**
     * Builds a new binding on every call and caches nothing, so calling it again after the
     * fragment's view is recreated yields views from the new hierarchy.
     */
    override fun bind(fragment: Fragment): FragmentSoundDetailBinding {
        // requireView throws IllegalStateException when the fragment has no view, for example
        // before onCreateView returns or after onDestroyView, so bind fails outside that window.
        val view = fragment.requireView()
        val id = R.id.btnPlayOrPauseOnlyIcon
        // ViewBindings.findChildViewById searches the root's descendants for the id and returns
        // null when none matches. The elvis then calls throwViewBindMissing, so the lookups after
        // a missing id never run.
        val btnPlayOrPauseOnlyIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)?: throwViewBindMissing(view, id)
        val id1 = R.id.btnPlayOrPauseWithText
        val btnPlayOrPauseWithText = ViewBindings.findChildViewById<MaterialTextView>(view, id1)?: throwViewBindMissing(view, id1)
        val id2 = R.id.cv_duration
        // The result is discarded, but the lookup still runs, so a layout without this id fails
        // here even though the binding never holds the view; the same holds for the other lookups
        // that are not assigned.
        ViewBindings.findChildViewById<MaterialCardView>(view, id2)?: throwViewBindMissing(view, id2)
        val id3 = R.id.cv_play
        ViewBindings.findChildViewById<MaterialCardView>(view, id3)?: throwViewBindMissing(view, id3)
        val id4 = R.id.cv_volume
        ViewBindings.findChildViewById<MaterialCardView>(view, id4)?: throwViewBindMissing(view, id4)
        val id5 = R.id.iv_left
        val ivLeft = ViewBindings.findChildViewById<AppCompatImageView>(view, id5)?: throwViewBindMissing(view, id5)
        val id6 = R.id.iv_sound
        val ivSound = ViewBindings.findChildViewById<AppCompatImageView>(view, id6)?: throwViewBindMissing(view, id6)
        val id7 = R.id.layout_banner_native
        val layoutBannerNative = ViewBindings.findChildViewById<BannerNativeContainerLayout>(view, id7)?: throwViewBindMissing(view, id7)
        val id8 = R.id.layout_banner_native_inline
        val layoutBannerNativeInline = ViewBindings.findChildViewById<BannerNativeContainerLayout>(view, id8)?: throwViewBindMissing(view, id8)
        val id9 = R.id.layout_duration_option
        ViewBindings.findChildViewById<LinearLayout>(view, id9)?: throwViewBindMissing(view, id9)
        val id10 = R.id.layout_flash_mode
        val layoutFlashMode = ViewBindings.findChildViewById<MaterialCardView>(view, id10)?: throwViewBindMissing(view, id10)
        val id11 = R.id.layout_toolbar
        val layoutToolbar = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id11)?: throwViewBindMissing(view, id11)
        val id12 = R.id.layout_vibration_mode
        val layoutVibrationMode = ViewBindings.findChildViewById<MaterialCardView>(view, id12)?: throwViewBindMissing(view, id12)
        val id13 = R.id.ripple_background
        val rippleBackground = ViewBindings.findChildViewById<RippleBackground>(view, id13)?: throwViewBindMissing(view, id13)
        val id14 = R.id.slider_volume
        val sliderVolume = ViewBindings.findChildViewById<Slider>(view, id14)?: throwViewBindMissing(view, id14)
        val id15 = R.id.sw_flash_mode
        val swFlashMode = ViewBindings.findChildViewById<SwitchCompat>(view, id15)?: throwViewBindMissing(view, id15)
        val id16 = R.id.sw_vibration_mode
        val swVibrationMode = ViewBindings.findChildViewById<SwitchCompat>(view, id16)?: throwViewBindMissing(view, id16)
        val id17 = R.id.tvApply
        val tvApply = ViewBindings.findChildViewById<MaterialButton>(view, id17)?: throwViewBindMissing(view, id17)
        val id18 = R.id.tv_duration
        val tvDuration = ViewBindings.findChildViewById<MaterialTextView>(view, id18)?: throwViewBindMissing(view, id18)
        val id19 = R.id.tv_duration_value
        val tvDurationValue = ViewBindings.findChildViewById<MaterialTextView>(view, id19)?: throwViewBindMissing(view, id19)
        val id20 = R.id.tv_flash_mode_label
        // The two mode labels and tvVolumeTop are only checked for presence, while the matching
        // value views are kept for the binding.
        ViewBindings.findChildViewById<MaterialTextView>(view, id20)?: throwViewBindMissing(view, id20)
        val id21 = R.id.tv_flash_mode_value
        val tvFlashModeValue = ViewBindings.findChildViewById<MaterialTextView>(view, id21)?: throwViewBindMissing(view, id21)
        val id22 = R.id.tv_sound_duration_1
        // The four duration option views are looked up one by one and passed as separate
        // constructor arguments, so adding a fifth option means adding both a lookup and an
        // argument.
        val tvSoundDuration1 = ViewBindings.findChildViewById<MaterialTextView>(view, id22)?: throwViewBindMissing(view, id22)
        val id23 = R.id.tv_sound_duration_2
        val tvSoundDuration2 = ViewBindings.findChildViewById<MaterialTextView>(view, id23)?: throwViewBindMissing(view, id23)
        val id24 = R.id.tv_sound_duration_3
        val tvSoundDuration3 = ViewBindings.findChildViewById<MaterialTextView>(view, id24)?: throwViewBindMissing(view, id24)
        val id25 = R.id.tv_sound_duration_4
        val tvSoundDuration4 = ViewBindings.findChildViewById<MaterialTextView>(view, id25)?: throwViewBindMissing(view, id25)
        val id26 = R.id.tv_title
        val tvTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id26)?: throwViewBindMissing(view, id26)
        val id27 = R.id.tv_vibration_label
        ViewBindings.findChildViewById<MaterialTextView>(view, id27)?: throwViewBindMissing(view, id27)
        val id28 = R.id.tv_vibration_value
        val tvVibrationValue = ViewBindings.findChildViewById<MaterialTextView>(view, id28)?: throwViewBindMissing(view, id28)
        val id29 = R.id.tv_volume_percent
        val tvVolumePercent = ViewBindings.findChildViewById<MaterialTextView>(view, id29)?: throwViewBindMissing(view, id29)
        val id30 = R.id.tvVolumeTop
        ViewBindings.findChildViewById<MaterialTextView>(view, id30)?: throwViewBindMissing(view, id30)
        // The root is cast only after every child lookup has passed. A root of another type
        // therefore throws ClassCastException, not the missing-view error, and only when all ids
        // are present.
        return FragmentSoundDetailBinding(
            view = view as LinearLayoutCompat,
            btnPlayOrPauseOnlyIcon = btnPlayOrPauseOnlyIcon,
            btnPlayOrPauseWithText = btnPlayOrPauseWithText,
            ivLeft = ivLeft,
            ivSound = ivSound,
            layoutBannerNative = layoutBannerNative,
            layoutBannerNativeInline = layoutBannerNativeInline,
            layoutFlashMode = layoutFlashMode,
            layoutToolbar = layoutToolbar,
            layoutVibrationMode = layoutVibrationMode,
            rippleBackground = rippleBackground,
            sliderVolume = sliderVolume,
            swFlashMode = swFlashMode,
            swVibrationMode = swVibrationMode,
            tvApply = tvApply,
            tvDuration = tvDuration,
            tvDurationValue = tvDurationValue,
            tvFlashModeValue = tvFlashModeValue,
            tvSoundDuration1 = tvSoundDuration1,
            tvSoundDuration2 = tvSoundDuration2,
            tvSoundDuration3 = tvSoundDuration3,
            tvSoundDuration4 = tvSoundDuration4,
            tvTitle = tvTitle,
            tvVibrationValue = tvVibrationValue,
            tvVolumePercent = tvVolumePercent,
        )
    }

    /**
     * Declared to return Nothing, so it can stand on the right of each elvis and the compiler
     * treats every lookup result as non-null.
     */
    private fun throwViewBindMissing(view: View, id: Int): Nothing {
        // getResourceName turns the integer id into its "package:type/entry" form, so the message
        // names the absent view, for example ending in "id/tv_title", rather than showing a raw
        // number.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
