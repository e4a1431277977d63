package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the root frame plus its title text and content layout; getRoot returns the frame.
 */
public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialTextView titleView;
    public final RelativeLayout contentLayout;

    public FrameTextBinding(FrameLayout rootView, MaterialTextView titleView, RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
