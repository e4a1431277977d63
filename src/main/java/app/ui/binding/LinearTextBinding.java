package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a compat linear root with a title and subtitle; getRoot returns that linear layout.
 */
public final class LinearTextBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public LinearTextBinding(LinearLayoutCompat rootLayout, AppCompatTextView titleView,
            AppCompatTextView subtitleView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
