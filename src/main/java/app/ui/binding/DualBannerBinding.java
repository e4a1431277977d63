package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

/**
 * Holds two banner containers and no separate root layout.
 */
public final class DualBannerBinding implements ViewBinding {
    public final BannerNativeContainerLayout topBannerContainer;
    public final BannerNativeContainerLayout bottomBannerContainer;

    public DualBannerBinding(BannerNativeContainerLayout topBannerContainer,
            BannerNativeContainerLayout bottomBannerContainer) {
        this.topBannerContainer = topBannerContainer;
        this.bottomBannerContainer = bottomBannerContainer;
    }

    @Override
    public final View getRoot() {
        // The top container doubles as the root, so the bottom one is expected to sit inside it.
        return topBannerContainer;
    }
}
