/*
 * Binds the icon and name views that item_service_guide adds to a host view. The layout is a merge
 * with no root of its own, so inflate puts its children straight into parent and the binding uses
 * parent as its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import resources.R;

/** The view binding of layout/item_service_guide.xml (a merge layout, the content of PelriTixItemView), written by hand as the binding generator would. */
public final class ItemServiceGuideBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatImageView ivIcon;
    public final MaterialTextView tvName;

    private ItemServiceGuideBinding(View rootView, AppCompatImageView ivIcon, MaterialTextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemServiceGuideBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout cannot be inflated without a parent, so null is rejected up front with
        // the parameter name as the message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, so the children land directly
        // inside it.
        inflater.inflate(R.layout.item_service_guide, parent);
        // bind runs on parent because the merged children have no wrapper view.
        return bind(parent);
    }

    /**
     * Works on any view whose subtree already contains iv_icon and tv_name. They are checked in
     * that order, and the first one missing throws.
     */
    public static ItemServiceGuideBinding bind(View rootView) {
        AppCompatImageView ivIcon = rootView.findViewById(R.id.iv_icon);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_icon));
        }
        MaterialTextView tvName = rootView.findViewById(R.id.tv_name);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_name));
        }
        return new ItemServiceGuideBinding(rootView, ivIcon, tvName);
    }
}
