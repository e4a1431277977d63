/*
 * Binds the item_sound_ads layout for Home's ad row. inflate inflates the layout and passes its
 * root and the bottom container to the constructor, and getRoot returns the top container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnetra.featuremain.R;

import androidx.viewbinding.ViewBinding;

import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

/**
 * item_sound_ads (Home's ad row): two banner containers and no separate root layout.
 */
public final class ItemSoundAdsBinding implements ViewBinding {
    public final BannerNativeContainerLayout topBannerContainer;
    public final BannerNativeContainerLayout bottomBannerContainer;

    public ItemSoundAdsBinding(BannerNativeContainerLayout topBannerContainer,
            BannerNativeContainerLayout bottomBannerContainer) {
        this.topBannerContainer = topBannerContainer;
        this.bottomBannerContainer = bottomBannerContainer;
    }

    @Override
    public final View getRoot() {
        // The top container doubles as the root, so the bottom one is expected to sit inside it.
        return topBannerContainer;
    }

    public static ItemSoundAdsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sound_ads, parent, attachToParent);
        // The cast needs the layout's root to be a BannerNativeContainerLayout, or inflate throws
        // ClassCastException; the bottom container is found by id at or below that root.
        return new ItemSoundAdsBinding((BannerNativeContainerLayout) root, root.findViewById(R.id.bottomBannerContainer));
    }
}
