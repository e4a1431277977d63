/*
 * Keeps a linear root, a title text view and an action button, each set once by the constructor;
 * getRoot returns the root unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LinearTextButtonBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final MaterialTextView titleView;
    public final MaterialButton actionButton;

    /**
     * Takes views already found elsewhere; no lookup or null check happens here.
     */
    public LinearTextButtonBinding(LinearLayout rootLayout, MaterialTextView titleView, MaterialButton actionButton) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
