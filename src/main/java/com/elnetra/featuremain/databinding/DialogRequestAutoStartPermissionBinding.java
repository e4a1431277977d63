/*
 * Holds the auto-start permission dialog's root layout, the text view that serves as the
 * open-settings button, and the description text, so the dialog can set its text and click
 * handling without lookups.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The view binding of layout/dialog_request_auto_start_permission.xml: the root, the open-settings button and the description.
 */
public final class DialogRequestAutoStartPermissionBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;
    public final AppCompatTextView btnOpenSetting;
    public final AppCompatTextView tvDescription;

    /**
     * Both text views share a type, so keep the argument order as button, then description.
     */
    public DialogRequestAutoStartPermissionBinding(LinearLayoutCompat rootLayout, AppCompatTextView btnOpenSetting,
            AppCompatTextView tvDescription) {
        this.rootLayout = rootLayout;
        this.btnOpenSetting = btnOpenSetting;
        this.tvDescription = tvDescription;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
