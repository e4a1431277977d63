package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featuremain.ui.customview.RippleBackground;

/**
 * Holds the settings screen under a compat linear root: icons, two banner containers, cards, a
 * ripple view, a slider, two switches, a button and ten text views.
 */
public final class SettingsBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;
    public final AppCompatImageView backButton;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView infoIcon;
    public final BannerNativeContainerLayout topBannerContainer;
    public final BannerNativeContainerLayout bottomBannerContainer;
    public final MaterialCardView cardOne;
    public final LinearLayoutCompat sectionLayout;
    public final MaterialCardView cardTwo;
    public final RippleBackground rippleView;
    public final Slider volumeSlider;
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final MaterialButton actionButton;
    public final MaterialTextView titleOne;
    public final MaterialTextView labelOne;
    public final MaterialTextView labelTwo;
    public final MaterialTextView labelThree;
    public final MaterialTextView labelFour;
    public final MaterialTextView labelFive;
    public final MaterialTextView labelSix;
    public final MaterialTextView valueOne;
    public final MaterialTextView valueTwo;
    public final MaterialTextView valueThree;

    /**
     * Many arguments share a type, namely the six labels, three values and two switches, so
     * arguments passed in the wrong order compile and silently bind the wrong views.
     */
    public SettingsBinding(LinearLayoutCompat rootLayout, AppCompatImageView backButton, AppCompatImageView shareIcon,
            AppCompatImageView infoIcon, BannerNativeContainerLayout topBannerContainer,
            BannerNativeContainerLayout bottomBannerContainer, MaterialCardView cardOne,
            LinearLayoutCompat sectionLayout, MaterialCardView cardTwo, RippleBackground rippleView, Slider volumeSlider,
            SwitchCompat switchOne, SwitchCompat switchTwo, MaterialButton actionButton,
            MaterialTextView titleOne, MaterialTextView labelOne, MaterialTextView labelTwo,
            MaterialTextView labelThree, MaterialTextView labelFour, MaterialTextView labelFive,
            MaterialTextView labelSix, MaterialTextView valueOne, MaterialTextView valueTwo,
            MaterialTextView valueThree) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.shareIcon = shareIcon;
        this.infoIcon = infoIcon;
        this.topBannerContainer = topBannerContainer;
        this.bottomBannerContainer = bottomBannerContainer;
        this.cardOne = cardOne;
        this.sectionLayout = sectionLayout;
        this.cardTwo = cardTwo;
        this.rippleView = rippleView;
        this.volumeSlider = volumeSlider;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.actionButton = actionButton;
        this.titleOne = titleOne;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }

    @Override
    public final View getRoot() {
        // Returns the outer linear layout; both banner containers are children of it.
        return rootLayout;
    }
}
