package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

/**
 * Holds a constraint root, an action button and a banner or native ad container; the constraint
 * layout is returned as root.
 */
public final class ConstraintBannerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton actionButton;
    public final BannerNativeContainerLayout bannerContainer;

    public ConstraintBannerBinding(ConstraintLayout rootLayout, MaterialButton actionButton,
            BannerNativeContainerLayout bannerContainer) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
