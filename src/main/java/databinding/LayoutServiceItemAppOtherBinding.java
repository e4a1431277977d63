/*
 * Binds the single chevron icon that layout_service_item_app_other adds to its host view. inflate
 * fills a required parent and binds to it. bind fails with a NullPointerException naming
 * iv_chevron_right if that view is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import resources.R;

/** The view binding of layout/layout_service_item_app_other.xml (a merge layout, the content of ServiceItemAppOtherLayout), written by hand as the binding generator would. */
public final class LayoutServiceItemAppOtherBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatImageView ivChevronRight;

    private LayoutServiceItemAppOtherBinding(View rootView, AppCompatImageView ivChevronRight) {
        this.rootView = rootView;
        this.ivChevronRight = ivChevronRight;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is both the inflation target and the binding root, because the merge layout adds its
     * children without a wrapper of its own.
     */
    public static LayoutServiceItemAppOtherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_service_item_app_other, parent, true);
        return bind(parent);
    }

    public static LayoutServiceItemAppOtherBinding bind(View rootView) {
        AppCompatImageView ivChevronRight = rootView.findViewById(R.id.iv_chevron_right);
        if (ivChevronRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_chevron_right));
        }
        return new LayoutServiceItemAppOtherBinding(rootView, ivChevronRight);
    }
}
