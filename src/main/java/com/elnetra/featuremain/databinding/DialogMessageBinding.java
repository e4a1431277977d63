/*
 * Keeps typed references to a message dialog's title, detail text and OK button, with the scroll
 * view as the root the dialog displays.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The view binding of layout/dialog_message.xml: the scroll view root, the OK button, the detail and the title.
 */
public final class DialogMessageBinding implements ViewBinding {
    public final ScrollView scrollView;
    public final MaterialButton btnOk;
    public final MaterialTextView tvDetailMessage;
    public final MaterialTextView tvTitleMessage;

    /**
     * The detail and title parameters share a type, so nothing checks their order; a swap would
     * show each text in the other's place.
     */
    public DialogMessageBinding(ScrollView scrollView, MaterialButton btnOk, MaterialTextView tvDetailMessage,
            MaterialTextView tvTitleMessage) {
        this.scrollView = scrollView;
        this.btnOk = btnOk;
        this.tvDetailMessage = tvDetailMessage;
        this.tvTitleMessage = tvTitleMessage;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }
}
