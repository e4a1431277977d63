package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds a plain ScrollView root with a button, title and subtitle; the scroll view doubles as the
 * root view.
 */
public final class ScrollViewBinding implements ViewBinding {
    public final ScrollView scrollView;
    public final MaterialButton actionButton;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;

    public ScrollViewBinding(ScrollView scrollView, MaterialButton actionButton, MaterialTextView titleView,
            MaterialTextView subtitleView) {
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }
}
