/*
 * Keeps a constraint root, an action button and a banner container in public final fields, and
 * returns the root from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

public final class ConstraintBannerButtonBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton actionButton;
    public final BannerNativeContainerLayout bannerContainer;

    public ConstraintBannerButtonBinding(ConstraintLayout rootLayout, MaterialButton actionButton,
            BannerNativeContainerLayout bannerContainer) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.bannerContainer = bannerContainer;
    }

    /**
     * Returns rootLayout as given to the constructor; it may be null, since nothing checks it.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
