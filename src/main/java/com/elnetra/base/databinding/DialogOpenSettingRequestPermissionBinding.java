/*
 * Holds the views of one dialog layout as fields: a ScrollView root, a button, a title, a cancel
 * text and three step texts. It has no bind or inflate method, so the caller looks the views up
 * itself and passes them to the public constructor. getRoot then returns the ScrollView to show.
 */
package com.elnetra.base.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** The view binding of layout/dialog_open_setting_request_permission.xml, written by hand (RationaleDialog binds it). */
public final class DialogOpenSettingRequestPermissionBinding implements ViewBinding {
    private final ScrollView rootView;
    public final MaterialButton btnOpenSetting;
    public final MaterialTextView titleDialog;
    public final MaterialTextView tvCancel;
    public final MaterialTextView tvStep1;
    public final MaterialTextView tvStep2;
    public final MaterialTextView tvStep3;

    /**
     * Stores each reference exactly as given; a null argument stays null in its field.
     */
    public DialogOpenSettingRequestPermissionBinding(ScrollView rootView, MaterialButton btnOpenSetting,
            MaterialTextView titleDialog, MaterialTextView tvCancel, MaterialTextView tvStep1,
            MaterialTextView tvStep2, MaterialTextView tvStep3) {
        this.rootView = rootView;
        this.btnOpenSetting = btnOpenSetting;
        this.titleDialog = titleDialog;
        this.tvCancel = tvCancel;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
