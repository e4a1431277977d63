/*
 * Binds the splash screen's FrameLayout root and five children: the ad container, the background
 * and logo images, and two progress views. bind looks them up without any checks, so an id the
 * layout lacks leaves its field null, and only the root cast can throw.
 */
package com.elnetra.featurefirst.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featurefirst.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The view binding of layout/fragment_splash.xml, written by hand as the binding generator would. */
public final class FragmentSplashBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final BannerNativeContainerLayout adContainer;
    public final ImageView bg;
    public final ImageView ivLogo;
    public final LinearProgressIndicator linearProgressBar;
    public final ProgressBar loadingBar;

    /**
     * Private, so every instance comes from bind.
     */
    private FragmentSplashBinding(FrameLayout rootView, BannerNativeContainerLayout adContainer, ImageView bg, ImageView ivLogo,
            LinearProgressIndicator linearProgressBar, ProgressBar loadingBar) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bg = bg;
        this.ivLogo = ivLogo;
        this.linearProgressBar = linearProgressBar;
        this.loadingBar = loadingBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSplashBinding bind(View rootView) {
        // Arguments are evaluated left to right, so the cast, which throws ClassCastException for
        // a non-FrameLayout root, happens before any lookup.
        return new FragmentSplashBinding((FrameLayout) rootView, rootView.findViewById(R.id.adContainer),
                rootView.findViewById(R.id.bg),
                rootView.findViewById(R.id.ivLogo), rootView.findViewById(R.id.linearProgressBar),
                rootView.findViewById(R.id.loadingBar));
    }
}
