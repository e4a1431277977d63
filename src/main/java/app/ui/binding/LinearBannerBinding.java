/*
 * Pairs a LinearLayoutCompat root with a banner container in public final fields, both set once in
 * the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

public final class LinearBannerBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;
    public final BannerNativeContainerLayout bannerContainer;

    public LinearBannerBinding(LinearLayoutCompat rootLayout, BannerNativeContainerLayout bannerContainer) {
        this.rootLayout = rootLayout;
        this.bannerContainer = bannerContainer;
    }

    /**
     * Returns the root exactly as passed in; nothing here checks it for null.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
