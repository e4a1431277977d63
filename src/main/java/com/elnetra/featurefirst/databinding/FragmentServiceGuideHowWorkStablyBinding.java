/*
 * Binds a LinearLayoutCompat screen to three required children: an inline native ad container, the
 * step container and the toolbar. bind finds each by id in that order and throws a
 * NullPointerException naming the first one missing, so a renamed or removed id fails at bind
 * time. Only then is the root cast and the binding built, and getRoot returns it.
 */
package com.elnetra.featurefirst.databinding;

import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featurefirst.R;

/** The view binding of layout/fragment_service_guide_how_work_stably.xml, written by hand as the binding generator would. */
public final class FragmentServiceGuideHowWorkStablyBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final BannerNativeContainerLayout layoutBannerNativeInline;
    public final LinearLayoutCompat layoutStepContainer;
    public final ToolbarLayout layoutToolbar;

    /**
     * Private, so bind is the only way in and every instance holds all three views.
     */
    private FragmentServiceGuideHowWorkStablyBinding(LinearLayoutCompat rootView, BannerNativeContainerLayout layoutBannerNativeInline, LinearLayoutCompat layoutStepContainer, ToolbarLayout layoutToolbar) {
        this.rootView = rootView;
        this.layoutBannerNativeInline = layoutBannerNativeInline;
        this.layoutStepContainer = layoutStepContainer;
        this.layoutToolbar = layoutToolbar;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static FragmentServiceGuideHowWorkStablyBinding bind(View rootView) {
        BannerNativeContainerLayout layoutBannerNativeInline = rootView.findViewById(R.id.layout_banner_native_inline);
        if (layoutBannerNativeInline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_banner_native_inline));
        }
        LinearLayoutCompat layoutStepContainer = rootView.findViewById(R.id.layout_step_container);
        if (layoutStepContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_step_container));
        }
        // The camel-case id layoutToolbar sits beside snake-case ids and must match the layout's
        // id exactly.
        ToolbarLayout layoutToolbar = rootView.findViewById(R.id.layoutToolbar);
        if (layoutToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutToolbar));
        }
        // A root that is not a LinearLayoutCompat throws ClassCastException here, after every
        // lookup has succeeded.
        return new FragmentServiceGuideHowWorkStablyBinding((LinearLayoutCompat) rootView, layoutBannerNativeInline, layoutStepContainer, layoutToolbar);
    }
}
