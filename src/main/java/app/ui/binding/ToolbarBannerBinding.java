/*
 * Holds a LinearLayoutCompat root, a banner container and a toolbar layout, each set once by the
 * constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

public final class ToolbarBannerBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;
    public final BannerNativeContainerLayout bannerContainer;
    public final ToolbarLayout toolbar;

    public ToolbarBannerBinding(LinearLayoutCompat rootLayout, BannerNativeContainerLayout bannerContainer,
            ToolbarLayout toolbar) {
        this.rootLayout = rootLayout;
        this.bannerContainer = bannerContainer;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root as the constructor received it; neither it nor the child fields are checked
     * for null.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
