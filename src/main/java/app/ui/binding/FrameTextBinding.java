/*
 * Inflates activity_home without a parent and keeps the root frame together with the message text
 * and the notification layout found under it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.elnetra.featuremain.R;

/**
 * activity_home: the root frame (main_feature_container) that holds the main screens, and the
 * "feature activated" banner (layoutNotification) with its text (tvMessage); getRoot returns the frame.
 */
public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialTextView tvMessage;
    public final RelativeLayout layoutNotification;

    public FrameTextBinding(FrameLayout rootView, MaterialTextView tvMessage, RelativeLayout layoutNotification) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.layoutNotification = layoutNotification;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FrameTextBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false means the view comes back detached, so the caller
        // must add it, for example as an activity's content view.
        View root = inflater.inflate(R.layout.activity_home, null, false);
        // findViewById results are not checked, so a missing id leaves that field null instead of
        // failing here.
        return new FrameTextBinding((FrameLayout) root, root.findViewById(R.id.tv_message),
                root.findViewById(R.id.layout_notification));
    }
}
