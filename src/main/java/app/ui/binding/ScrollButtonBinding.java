package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds a nested scroll view and its single button; the scroll view is returned as root.
 */
public final class ScrollButtonBinding implements ViewBinding {
    public final NestedScrollView scrollView;
    public final MaterialButton actionButton;

    public ScrollButtonBinding(NestedScrollView scrollView, MaterialButton actionButton) {
        this.scrollView = scrollView;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }
}
