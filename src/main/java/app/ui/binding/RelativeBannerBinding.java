/*
 * Holds a relative-layout root, an action button and a banner container, assigned once in the
 * constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

public final class RelativeBannerBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final MaterialButton actionButton;
    public final BannerNativeContainerLayout bannerContainer;

    public RelativeBannerBinding(RelativeLayout rootLayout, MaterialButton actionButton,
            BannerNativeContainerLayout bannerContainer) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.bannerContainer = bannerContainer;
    }

    /**
     * Returns the RelativeLayout stored by the constructor, typed as View to fit ViewBinding.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
