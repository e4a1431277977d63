/*
 * Holds the fifteen views of the home screen as public final fields, filled by bind from a root
 * view that is cast to ConstraintLayout. bind looks up each id with findViewById and passes the
 * results to the constructor in parameter order; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import com.elnetra.featuremain.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

/**
 * fragment_home (Home): four icons, three cards with their layouts, a banner container, a list
 * and three text views, all under a constraint root.
 */
public final class MainBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView btnUserManual;
    public final AppCompatImageView ivHandAnim;
    public final AppCompatImageView ivOnOffAnim;
    public final AppCompatImageView ivSetting;
    public final MaterialCardView layoutArrange;
    public final BannerNativeContainerLayout layoutBannerNative;
    public final MaterialCardView layoutDoNotTouchMyPhone;
    public final LinearLayoutCompat layoutFeatureOptions;
    public final MaterialCardView layoutPickPocket;
    public final LinearLayoutCompat layoutToolbar;
    public final RecyclerView rvListSound;
    public final MaterialTextView tvActive;
    public final MaterialTextView tvNotifyPermissionApi33;
    public final MaterialTextView tvTitle;

    /**
     * Stores each argument as given, with no checks; bind relies on this exact parameter order
     * when it passes its lookups.
     */
    public MainBinding(ConstraintLayout rootLayout, AppCompatImageView btnUserManual, AppCompatImageView ivHandAnim,
            AppCompatImageView ivOnOffAnim, AppCompatImageView ivSetting, MaterialCardView layoutArrange,
            BannerNativeContainerLayout layoutBannerNative, MaterialCardView layoutDoNotTouchMyPhone,
            LinearLayoutCompat layoutFeatureOptions, MaterialCardView layoutPickPocket, LinearLayoutCompat layoutToolbar,
            RecyclerView rvListSound, MaterialTextView tvActive, MaterialTextView tvNotifyPermissionApi33,
            MaterialTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.btnUserManual = btnUserManual;
        this.ivHandAnim = ivHandAnim;
        this.ivOnOffAnim = ivOnOffAnim;
        this.ivSetting = ivSetting;
        this.layoutArrange = layoutArrange;
        this.layoutBannerNative = layoutBannerNative;
        this.layoutDoNotTouchMyPhone = layoutDoNotTouchMyPhone;
        this.layoutFeatureOptions = layoutFeatureOptions;
        this.layoutPickPocket = layoutPickPocket;
        this.layoutToolbar = layoutToolbar;
        this.rvListSound = rvListSound;
        this.tvActive = tvActive;
        this.tvNotifyPermissionApi33 = tvNotifyPermissionApi33;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns rootLayout, which is the same object bind received as its root.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Unlike the bind methods that check each lookup, this one accepts whatever findViewById
     * returns, so a missing view leaves its field null and only fails later, when that field is
     * used.
     */
    public static MainBinding bind(View root) {
        // Each generic findViewById result is cast to the matching parameter type, so a view of
        // the wrong type throws ClassCastException here. Arguments are matched by position alone:
        // layoutArrange, layoutDoNotTouchMyPhone and layoutPickPocket are all MaterialCardView, so
        // swapping two of them would still compile but bind the wrong cards.
        return new MainBinding((ConstraintLayout) root, root.findViewById(R.id.btnUserManual),
                root.findViewById(R.id.ivHandAnim), root.findViewById(R.id.ivOnOffAnim),
                root.findViewById(R.id.ivSetting), root.findViewById(R.id.layoutArrange),
                root.findViewById(R.id.layout_banner_native), root.findViewById(R.id.layoutDoNotTouchMyPhone),
                root.findViewById(R.id.layoutFeatureOptions), root.findViewById(R.id.layoutPickPocket),
                root.findViewById(R.id.layoutToolbar), root.findViewById(R.id.rvListSound),
                root.findViewById(R.id.tvActive), root.findViewById(R.id.tvNotifyPermissionApi33),
                root.findViewById(R.id.tvTitle));
    }
}
