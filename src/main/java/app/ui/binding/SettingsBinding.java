/*
 * Binds the 23 child views of a screen with banner containers, two mode switches, a volume slider
 * and four duration labels under a LinearLayoutCompat root. bind walks an id array and stops with
 * a NullPointerException at the first id not found. It then casts each found view by its index and
 * hands them all to the constructor, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featuremain.R;
import com.elnetra.featuremain.ui.customview.RippleBackground;

/**
 * Every field is public and final, and keeps the value set by bind or by a direct constructor
 * call.
 */
public final class SettingsBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;
    public final AppCompatImageView btnPlayOrPauseOnlyIcon;
    public final AppCompatImageView ivLeft;
    public final AppCompatImageView ivSound;
    public final BannerNativeContainerLayout layoutBannerNative;
    public final BannerNativeContainerLayout layoutBannerNativeInline;
    public final MaterialCardView layoutFlashMode;
    public final LinearLayoutCompat layoutToolbar;
    public final MaterialCardView layoutVibrationMode;
    public final RippleBackground rippleBackground;
    public final Slider sliderVolume;
    public final SwitchCompat swFlashMode;
    public final SwitchCompat swVibrationMode;
    public final MaterialButton tvApply;
    public final MaterialTextView tvDuration;
    public final MaterialTextView tvDurationValue;
    public final MaterialTextView tvFlashModeValue;
    public final MaterialTextView tvSoundDuration1;
    public final MaterialTextView tvSoundDuration2;
    public final MaterialTextView tvSoundDuration3;
    public final MaterialTextView tvSoundDuration4;
    public final MaterialTextView tvTitle;
    public final MaterialTextView tvVibrationValue;
    public final MaterialTextView tvVolumePercent;

    /**
     * Parameters follow the same order as the ids array in bind, and the casts there rely on that
     * order.
     */
    public SettingsBinding(LinearLayoutCompat rootLayout, AppCompatImageView btnPlayOrPauseOnlyIcon, AppCompatImageView ivLeft,
            AppCompatImageView ivSound, BannerNativeContainerLayout layoutBannerNative,
            BannerNativeContainerLayout layoutBannerNativeInline, MaterialCardView layoutFlashMode,
            LinearLayoutCompat layoutToolbar, MaterialCardView layoutVibrationMode, RippleBackground rippleBackground, Slider sliderVolume,
            SwitchCompat swFlashMode, SwitchCompat swVibrationMode, MaterialButton tvApply,
            MaterialTextView tvDuration, MaterialTextView tvDurationValue, MaterialTextView tvFlashModeValue,
            MaterialTextView tvSoundDuration1, MaterialTextView tvSoundDuration2, MaterialTextView tvSoundDuration3,
            MaterialTextView tvSoundDuration4, MaterialTextView tvTitle, MaterialTextView tvVibrationValue,
            MaterialTextView tvVolumePercent) {
        this.rootLayout = rootLayout;
        this.btnPlayOrPauseOnlyIcon = btnPlayOrPauseOnlyIcon;
        this.ivLeft = ivLeft;
        this.ivSound = ivSound;
        this.layoutBannerNative = layoutBannerNative;
        this.layoutBannerNativeInline = layoutBannerNativeInline;
        this.layoutFlashMode = layoutFlashMode;
        this.layoutToolbar = layoutToolbar;
        this.layoutVibrationMode = layoutVibrationMode;
        this.rippleBackground = rippleBackground;
        this.sliderVolume = sliderVolume;
        this.swFlashMode = swFlashMode;
        this.swVibrationMode = swVibrationMode;
        this.tvApply = tvApply;
        this.tvDuration = tvDuration;
        this.tvDurationValue = tvDurationValue;
        this.tvFlashModeValue = tvFlashModeValue;
        this.tvSoundDuration1 = tvSoundDuration1;
        this.tvSoundDuration2 = tvSoundDuration2;
        this.tvSoundDuration3 = tvSoundDuration3;
        this.tvSoundDuration4 = tvSoundDuration4;
        this.tvTitle = tvTitle;
        this.tvVibrationValue = tvVibrationValue;
        this.tvVolumePercent = tvVolumePercent;
    }

    /** Binds fragment_sound_detail_v2 (the sound detail V2 screen); each view must be present. */
    public static SettingsBinding bind(View rootView) {
        // Array position is the contract: the view found for ids[k] is cast to the type of
        // constructor parameter k+1. For example, ids[9] is slider_volume, so views[9] is cast to
        // Slider and passed as sliderVolume. Adding or moving a view means changing this array,
        // the constructor and the cast list together.
        int[] ids = {R.id.btnPlayOrPauseOnlyIcon, R.id.iv_left, R.id.iv_sound, R.id.layout_banner_native, R.id.layout_banner_native_inline, R.id.layout_flash_mode, R.id.layout_toolbar, R.id.layout_vibration_mode, R.id.ripple_background, R.id.slider_volume, R.id.sw_flash_mode, R.id.sw_vibration_mode, R.id.tvApply, R.id.tv_duration, R.id.tv_duration_value, R.id.tv_flash_mode_value, R.id.tv_sound_duration_1, R.id.tv_sound_duration_2, R.id.tv_sound_duration_3, R.id.tv_sound_duration_4, R.id.tv_title, R.id.tv_vibration_value, R.id.tv_volume_percent};
        // One slot per id; with 23 ids, the indices run from 0 to 22.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById returns null when no view with that id is found under rootView.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first miss ends the loop, so later ids are never looked up and the message names
            // only that one view.
            if (views[i] == null) {
                // Building the message uses the root's Resources and reports only ids[i], the id
                // that just failed.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The casts run in index order after every lookup has succeeded. A view of another type,
        // or a root that is not a LinearLayoutCompat, throws ClassCastException rather than the
        // missing-view error.
        return new SettingsBinding((LinearLayoutCompat) rootView, (AppCompatImageView) views[0], (AppCompatImageView) views[1], (AppCompatImageView) views[2], (BannerNativeContainerLayout) views[3], (BannerNativeContainerLayout) views[4], (MaterialCardView) views[5], (LinearLayoutCompat) views[6], (MaterialCardView) views[7], (RippleBackground) views[8], (Slider) views[9], (SwitchCompat) views[10], (SwitchCompat) views[11], (MaterialButton) views[12], (MaterialTextView) views[13], (MaterialTextView) views[14], (MaterialTextView) views[15], (MaterialTextView) views[16], (MaterialTextView) views[17], (MaterialTextView) views[18], (MaterialTextView) views[19], (MaterialTextView) views[20], (MaterialTextView) views[21], (MaterialTextView) views[22]);
    }

    /**
     * Returns the LinearLayoutCompat root, not a child, as the binding's root view.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
