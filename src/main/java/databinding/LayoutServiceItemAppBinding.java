/*
 * Binds the views that layout_service_item_app adds to its host view: an app icon, a next arrow,
 * an on/off switch and a text view. inflate puts the layout's children into a required parent and
 * binds to that parent. bind checks the four ids in field order and throws a NullPointerException
 * naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import resources.R;

/** The view binding of layout/layout_service_item_app.xml (a merge layout, the content of ServiceItemAppLayout), written by hand as the binding generator would. */
public final class LayoutServiceItemAppBinding implements ViewBinding {
    private final View rootView;
    public final AppCompatImageView ivApp;
    public final AppCompatImageView ivNextRight;
    public final SwitchCompat swOnOff;
    public final MaterialTextView tvContent2;

    private LayoutServiceItemAppBinding(View rootView, AppCompatImageView ivApp, AppCompatImageView ivNextRight, SwitchCompat swOnOff, MaterialTextView tvContent2) {
        this.rootView = rootView;
        this.ivApp = ivApp;
        this.ivNextRight = ivNextRight;
        this.swOnOff = swOnOff;
        this.tvContent2 = tvContent2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is a merge, so parent is required. A null parent fails here with a plain message
     * instead of inside the inflater.
     */
    public static LayoutServiceItemAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_service_item_app, parent, true);
        // The binding is built on parent, so getRoot returns the host view that now holds the
        // merged children.
        return bind(parent);
    }

    /**
     * Any view whose subtree holds all four ids can be bound, including a host that added the
     * layout by other means.
     */
    public static LayoutServiceItemAppBinding bind(View rootView) {
        AppCompatImageView ivApp = rootView.findViewById(R.id.iv_app);
        if (ivApp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_app));
        }
        AppCompatImageView ivNextRight = rootView.findViewById(R.id.iv_next_right);
        if (ivNextRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_next_right));
        }
        SwitchCompat swOnOff = rootView.findViewById(R.id.sw_on_off);
        if (swOnOff == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sw_on_off));
        }
        MaterialTextView tvContent2 = rootView.findViewById(R.id.tv_content2);
        if (tvContent2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_content2));
        }
        return new LayoutServiceItemAppBinding(rootView, ivApp, ivNextRight, swOnOff, tvContent2);
    }
}
