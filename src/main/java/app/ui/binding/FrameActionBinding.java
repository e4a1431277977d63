package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds a frame root with an action button, title, icon and subtitle; getRoot returns the frame,
 * not any child.
 */
public final class FrameActionBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialButton actionButton;
    public final MaterialTextView titleView;
    public final AppCompatImageView iconView;
    public final MaterialTextView subtitleView;

    public FrameActionBinding(FrameLayout rootView, MaterialButton actionButton, MaterialTextView titleView,
            AppCompatImageView iconView, MaterialTextView subtitleView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
