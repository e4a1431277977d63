/*
 * Binds the icon, description and order views that item_service_guide_common_step adds to a host
 * view. The layout is a merge, so inflate fills a required parent and binds against it. bind
 * checks the three ids in field order and throws a NullPointerException naming the first one
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import resources.R;

/** The view binding of layout/item_service_guide_common_step.xml (a merge layout, the content of PelriTixCommonStepView), written by hand as the binding generator would. */
public final class ItemServiceGuideCommonStepBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatImageView ivIcon;
    public final MaterialTextView tvDescription;
    public final MaterialTextView tvOrder;

    private ItemServiceGuideCommonStepBinding(View rootView, AppCompatImageView ivIcon, MaterialTextView tvDescription, MaterialTextView tvOrder) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDescription = tvDescription;
        this.tvOrder = tvOrder;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A merge layout has no root of its own, so parent must be non-null; it becomes both the
     * inflation target and the binding root.
     */
    public static ItemServiceGuideCommonStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.item_service_guide_common_step, parent, true);
        return bind(parent);
    }

    /**
     * Looks up iv_icon, then tv_description, then tv_order under rootView. The first missing one
     * throws with its full resource name.
     */
    public static ItemServiceGuideCommonStepBinding bind(View rootView) {
        AppCompatImageView ivIcon = rootView.findViewById(R.id.iv_icon);
        if (ivIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_icon));
        }
        MaterialTextView tvDescription = rootView.findViewById(R.id.tv_description);
        if (tvDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_description));
        }
        MaterialTextView tvOrder = rootView.findViewById(R.id.tv_order);
        if (tvOrder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_order));
        }
        // rootView is kept exactly as given, so after inflate, getRoot returns the parent that now
        // holds the merged children.
        return new ItemServiceGuideCommonStepBinding(rootView, ivIcon, tvDescription, tvOrder);
    }
}
