/*
 * Binds the toolbar layout's left icon, right icon and title so callers reach them as fields.
 * inflate adds the layout's views straight into parent, which then serves as the binding's root,
 * so parent can't be null. bind only looks the three ids up under whatever root it is given and
 * checks none of them. An id absent under that root leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import resources.R;

/**
 * The view binding of layout/layout_toolbar.xml (a merge layout, the content of ToolbarLayout), written
 * by hand as the binding generator would.
 */
public final class LayoutToolbarBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatImageView ivLeft;
    public final AppCompatImageView ivRight;
    public final MaterialTextView tvTitle;

    private LayoutToolbarBinding(View rootView, AppCompatImageView ivLeft, AppCompatImageView ivRight,
            MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so the toolbar children
        // live under parent itself, and bind then searches parent for them.
        inflater.inflate(R.layout.layout_toolbar, parent);
        return bind(parent);
    }

    public static LayoutToolbarBinding bind(View rootView) {
        return new LayoutToolbarBinding(rootView, rootView.findViewById(R.id.iv_left),
                rootView.findViewById(R.id.iv_right), rootView.findViewById(R.id.tv_title));
    }
}
