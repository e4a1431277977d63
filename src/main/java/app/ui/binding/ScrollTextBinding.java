package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds a nested scroll view and its text; the scroll view itself is the root.
 */
public final class ScrollTextBinding implements ViewBinding {
    public final NestedScrollView scrollView;
    public final MaterialTextView textView;

    public ScrollTextBinding(NestedScrollView scrollView, MaterialTextView textView) {
        this.scrollView = scrollView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }
}
