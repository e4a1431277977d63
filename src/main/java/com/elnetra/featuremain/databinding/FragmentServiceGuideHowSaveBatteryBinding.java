/*
 * Binds the battery-saving guide fragment's layout: bind looks up the inline banner-native slot
 * and the toolbar by id, fails fast if either is absent, and wraps both views together with the
 * root.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featuremain.R;

/** The view binding of layout/fragment_service_guide_how_save_battery.xml, written by hand as the binding generator would. */
public final class FragmentServiceGuideHowSaveBatteryBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final BannerNativeContainerLayout layoutBannerNativeInline;
    public final ToolbarLayout layoutToolbar;

    private FragmentServiceGuideHowSaveBatteryBinding(LinearLayoutCompat rootView, BannerNativeContainerLayout layoutBannerNativeInline, ToolbarLayout layoutToolbar) {
        this.rootView = rootView;
        this.layoutBannerNativeInline = layoutBannerNativeInline;
        this.layoutToolbar = layoutToolbar;
    }

    /**
     * Returns the concrete LinearLayoutCompat, narrowing ViewBinding's View return type for
     * callers.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static FragmentServiceGuideHowSaveBatteryBinding bind(View rootView) {
        BannerNativeContainerLayout layoutBannerNativeInline = rootView.findViewById(R.id.layout_banner_native_inline);
        // The first missing view throws a NullPointerException naming the id's resource; e.g. a
        // layout that lacks the banner stops here, before the toolbar is checked.
        if (layoutBannerNativeInline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_banner_native_inline));
        }
        ToolbarLayout layoutToolbar = rootView.findViewById(R.id.layoutToolbar);
        if (layoutToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layoutToolbar));
        }
        // The root cast comes last, so a root of another type fails with ClassCastException only
        // after both lookups succeed.
        return new FragmentServiceGuideHowSaveBatteryBinding((LinearLayoutCompat) rootView, layoutBannerNativeInline, layoutToolbar);
    }
}
