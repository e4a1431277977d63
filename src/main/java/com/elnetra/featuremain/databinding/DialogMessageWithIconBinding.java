/*
 * Exposes only the OK button and the nested scroll view root of the icon message dialog, so
 * callers wire OK directly and reach any other view through getRoot.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The view binding of layout/dialog_message_with_icon.xml: the nested scroll view root and its OK button.
 */
public final class DialogMessageWithIconBinding implements ViewBinding {
    public final NestedScrollView scrollView;
    public final MaterialButton btnOk;

    public DialogMessageWithIconBinding(NestedScrollView scrollView, MaterialButton btnOk) {
        this.scrollView = scrollView;
        this.btnOk = btnOk;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }
}
