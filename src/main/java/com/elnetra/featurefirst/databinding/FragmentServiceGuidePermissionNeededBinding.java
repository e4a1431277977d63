/*
 * Binds the permission screen: a LinearLayoutCompat root holding an inline native ad container,
 * the toolbar and the RecyclerView that lists permissions. bind requires all three, looking them
 * up in that order. A missing one raises a NullPointerException whose message gives its resource
 * name. Only when all are present is the root cast and wrapped, and getRoot returns it.
 */
package com.elnetra.featurefirst.databinding;

import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featurefirst.R;

/** The view binding of layout/fragment_service_guide_permission_needed.xml, written by hand as the binding generator would. */
public final class FragmentServiceGuidePermissionNeededBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final BannerNativeContainerLayout layoutBannerNativeInline;
    public final ToolbarLayout layoutToolbar;
    public final RecyclerView rvPermission;

    /**
     * Private, so only bind builds instances and every field is checked to be present.
     */
    private FragmentServiceGuidePermissionNeededBinding(LinearLayoutCompat rootView, BannerNativeContainerLayout layoutBannerNativeInline, ToolbarLayout layoutToolbar, RecyclerView rvPermission) {
        this.rootView = rootView;
        this.layoutBannerNativeInline = layoutBannerNativeInline;
        this.layoutToolbar = layoutToolbar;
        this.rvPermission = rvPermission;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static FragmentServiceGuidePermissionNeededBinding bind(View rootView) {
        BannerNativeContainerLayout layoutBannerNativeInline = rootView.findViewById(R.id.layout_banner_native_inline);
        if (layoutBannerNativeInline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_banner_native_inline));
        }
        ToolbarLayout layoutToolbar = rootView.findViewById(R.id.layoutToolbar);
        if (layoutToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutToolbar));
        }
        // Checked last, so when several ids are gone the message names the first one missing, in
        // the order ad container, toolbar, list.
        RecyclerView rvPermission = rootView.findViewById(R.id.rv_permission);
        if (rvPermission == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rv_permission));
        }
        // The root cast happens only here, so a root of the wrong type throws ClassCastException
        // after all three lookups.
        return new FragmentServiceGuidePermissionNeededBinding((LinearLayoutCompat) rootView, layoutBannerNativeInline, layoutToolbar, rvPermission);
    }
}
