/*
 * Keeps typed references to the countdown dialog's scroll container and its text view, so callers
 * set the countdown text without looking views up.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * The view binding of layout/dialog_count_down.xml: the scroll view root and the countdown text.
 */
public final class DialogCountDownBinding implements ViewBinding {
    public final NestedScrollView scrollView;
    public final MaterialTextView tvCountDown;

    /**
     * Stores the caller's views as given; getRoot returns the scroll view that gets attached.
     */
    public DialogCountDownBinding(NestedScrollView scrollView, MaterialTextView tvCountDown) {
        this.scrollView = scrollView;
        this.tvCountDown = tvCountDown;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }
}
