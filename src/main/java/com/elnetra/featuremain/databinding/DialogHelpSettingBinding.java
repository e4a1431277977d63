/*
 * Keeps typed references to the help-setting dialog's views, so callers can fill in its icon,
 * title and message and react to OK without lookups.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The view binding of layout/dialog_help_setting.xml: the frame root, the OK button, the detail text, the icon and the
 * title.
 */
public final class DialogHelpSettingBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialButton btnOk;
    public final MaterialTextView detailMessage;
    public final AppCompatImageView ivIcon;
    public final MaterialTextView titleDialog;

    /**
     * Two of these parameters are MaterialTextView, so type checks cannot catch the message and
     * title arguments being swapped.
     */
    public DialogHelpSettingBinding(FrameLayout rootView, MaterialButton btnOk, MaterialTextView detailMessage,
            AppCompatImageView ivIcon, MaterialTextView titleDialog) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.detailMessage = detailMessage;
        this.ivIcon = ivIcon;
        this.titleDialog = titleDialog;
    }

    /**
     * The frame layout is the view the dialog shows.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
