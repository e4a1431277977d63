package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

/**
 * Holds the main screen: four icons, three cards with their layouts, a banner container, a list
 * and three text views, all under a constraint root.
 */
public final class MainBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView backIcon;
    public final AppCompatImageView menuIcon;
    public final AppCompatImageView searchIcon;
    public final AppCompatImageView settingsIcon;
    public final MaterialCardView topCard;
    public final BannerNativeContainerLayout bannerContainer;
    public final MaterialCardView middleCard;
    public final LinearLayoutCompat middleLayout;
    public final MaterialCardView bottomCard;
    public final LinearLayoutCompat bottomLayout;
    public final RecyclerView recyclerView;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView footerView;

    /**
     * Argument order must match the field order exactly; many arguments share a type, so swapped
     * arguments still compile and bind the wrong view.
     */
    public MainBinding(ConstraintLayout rootLayout, AppCompatImageView backIcon, AppCompatImageView menuIcon,
            AppCompatImageView searchIcon, AppCompatImageView settingsIcon, MaterialCardView topCard,
            BannerNativeContainerLayout bannerContainer, MaterialCardView middleCard,
            LinearLayoutCompat middleLayout, MaterialCardView bottomCard, LinearLayoutCompat bottomLayout,
            RecyclerView recyclerView, MaterialTextView titleView, MaterialTextView subtitleView,
            MaterialTextView footerView) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.searchIcon = searchIcon;
        this.settingsIcon = settingsIcon;
        this.topCard = topCard;
        this.bannerContainer = bannerContainer;
        this.middleCard = middleCard;
        this.middleLayout = middleLayout;
        this.bottomCard = bottomCard;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        // The constraint layout is the root; cards and the banner container are children inside
        // it.
        return rootLayout;
    }
}
