/*
 * Holds the language screen's views as public final fields under a LinearLayout root: a change
 * button, an applying-state container, two ad containers, a loading bar and the language list. The
 * private constructor is reached only through bind, which casts the root and then looks each child
 * up by id in its tree.
 */
package com.elnetra.featurefirst.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featurefirst.R;
import com.google.android.material.button.MaterialButton;

/** The view binding of layout/activity_language.xml, written by hand as the binding generator would. */
public final class ActivityLanguageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnChange;
    public final LinearLayout containerLanguageApplying;
    public final BannerNativeContainerLayout containerNativeLanguage;
    public final BannerNativeContainerLayout containerNativeLanguageFirst;
    public final ProgressBar nativeBottomDefaultLoading;
    public final RecyclerView rvLanguage;

    /**
     * Private, so bind is the only way to build one, and every field comes from a real layout
     * root.
     */
    private ActivityLanguageBinding(LinearLayout rootView, MaterialButton btnChange, LinearLayout containerLanguageApplying,
            BannerNativeContainerLayout containerNativeLanguage, BannerNativeContainerLayout containerNativeLanguageFirst,
            ProgressBar nativeBottomDefaultLoading, RecyclerView rvLanguage) {
        this.rootView = rootView;
        this.btnChange = btnChange;
        this.containerLanguageApplying = containerLanguageApplying;
        this.containerNativeLanguage = containerNativeLanguage;
        this.containerNativeLanguageFirst = containerNativeLanguageFirst;
        this.nativeBottomDefaultLoading = nativeBottomDefaultLoading;
        this.rvLanguage = rvLanguage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLanguageBinding bind(View rootView) {
        // A root that is not a LinearLayout throws ClassCastException before any lookup runs. An
        // id missing from the layout leaves its field null rather than failing here.
        return new ActivityLanguageBinding((LinearLayout) rootView, rootView.findViewById(R.id.btn_change),
                rootView.findViewById(R.id.container_language_applying),
                rootView.findViewById(R.id.container_native_language),
                rootView.findViewById(R.id.container_native_language_first),
                rootView.findViewById(R.id.native_bottom_default_loading), rootView.findViewById(R.id.rv_language));
    }
}
