/*
 * Holds typed references to the service guide screen's views: a FrameLayout root, a banner native
 * container, a toolbar, a host FrameLayout and five PelriTixItemView rows. The static bind method
 * looks up each child by id under the given root. It throws a NullPointerException that names the
 * first missing id, and only then builds the instance, so a constructed binding never holds a null
 * view. The fields are final and are set once, in the private constructor.
 */
package com.elnetra.pelritix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.pelritix.R;
import com.elnetra.pelritix.customview.PelriTixItemView;

/** The view binding of layout/fragment_service_guide.xml, written by hand as the binding generator would. */
public final class FragmentServiceGuideBinding implements ViewBinding {
    /**
     * The view passed to bind. It is private and exposed through getRoot, which returns it typed
     * as a FrameLayout.
     */
    private final FrameLayout rootView;
    public final BannerNativeContainerLayout layoutBannerNative;
    public final PelriTixItemView layoutEnsureAppNotAccidentallyClosed;
    public final PelriTixItemView layoutHowAppSaveBattery;
    public final PelriTixItemView layoutHowWorkStably;
    public final PelriTixItemView layoutPreventAppClosed;
    public final ToolbarLayout layoutToolbar;
    public final PelriTixItemView layoutWhatPermissionNeed;
    public final FrameLayout serviceGuideHostContainer;

    /**
     * The parameter order differs from the field order: serviceGuideHostContainer comes before
     * layoutWhatPermissionNeed. bind passes its locals in this same order, so any reordering must
     * change both places together.
     */
    private FragmentServiceGuideBinding(FrameLayout rootView, BannerNativeContainerLayout layoutBannerNative, PelriTixItemView layoutEnsureAppNotAccidentallyClosed, PelriTixItemView layoutHowAppSaveBattery, PelriTixItemView layoutHowWorkStably, PelriTixItemView layoutPreventAppClosed, ToolbarLayout layoutToolbar, FrameLayout serviceGuideHostContainer, PelriTixItemView layoutWhatPermissionNeed) {
        this.rootView = rootView;
        this.layoutBannerNative = layoutBannerNative;
        this.layoutEnsureAppNotAccidentallyClosed = layoutEnsureAppNotAccidentallyClosed;
        this.layoutHowAppSaveBattery = layoutHowAppSaveBattery;
        this.layoutHowWorkStably = layoutHowWorkStably;
        this.layoutPreventAppClosed = layoutPreventAppClosed;
        this.layoutToolbar = layoutToolbar;
        this.layoutWhatPermissionNeed = layoutWhatPermissionNeed;
        this.serviceGuideHostContainer = serviceGuideHostContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the children in field order with findViewById, which searches the whole subtree.
     * The first null result stops the method, so a layout missing two views reports only the one
     * checked earlier.
     */
    public static FragmentServiceGuideBinding bind(View rootView) {
        BannerNativeContainerLayout layoutBannerNative = rootView.findViewById(R.id.layout_banner_native);
        if (layoutBannerNative == null) {
            // getResourceName turns the integer id into its package:type/name form for the
            // message, and it runs only on this failure path.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_banner_native));
        }
        PelriTixItemView layoutEnsureAppNotAccidentallyClosed = rootView.findViewById(R.id.layout_ensure_app_not_accidentally_closed);
        if (layoutEnsureAppNotAccidentallyClosed == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_ensure_app_not_accidentally_closed));
        }
        PelriTixItemView layoutHowAppSaveBattery = rootView.findViewById(R.id.layout_how_app_save_battery);
        if (layoutHowAppSaveBattery == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_how_app_save_battery));
        }
        PelriTixItemView layoutHowWorkStably = rootView.findViewById(R.id.layout_how_work_stably);
        if (layoutHowWorkStably == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_how_work_stably));
        }
        PelriTixItemView layoutPreventAppClosed = rootView.findViewById(R.id.layout_prevent_app_closed);
        if (layoutPreventAppClosed == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_prevent_app_closed));
        }
        // Unlike the other snake_case ids, this id is camelCase, so the layout XML must spell it
        // exactly as layoutToolbar.
        ToolbarLayout layoutToolbar = rootView.findViewById(R.id.layoutToolbar);
        if (layoutToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutToolbar));
        }
        FrameLayout serviceGuideHostContainer = rootView.findViewById(R.id.service_guide_host_container);
        if (serviceGuideHostContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.service_guide_host_container));
        }
        PelriTixItemView layoutWhatPermissionNeed = rootView.findViewById(R.id.layout_what_permission_need);
        if (layoutWhatPermissionNeed == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_what_permission_need));
        }
        // The cast assumes the layout root is a FrameLayout. Any other root throws
        // ClassCastException here, after every child check has passed.
        return new FragmentServiceGuideBinding((FrameLayout) rootView, layoutBannerNative, layoutEnsureAppNotAccidentallyClosed, layoutHowAppSaveBattery, layoutHowWorkStably, layoutPreventAppClosed, layoutToolbar, serviceGuideHostContainer, layoutWhatPermissionNeed);
    }
}
