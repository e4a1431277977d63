/*
 * Binds one supported-language row: a FrameLayout root holding a flag, a finger animation, a radio
 * image, two text views and an inner LinearLayout. Unlike the merge bindings, inflate creates the
 * row's own root and binds to it. The caller's attachToParent flag decides whether that root is
 * added to parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elnetra.featurefirst.R;

/** The view binding of layout/item_supported_language.xml, written by hand as the binding generator would. */
public final class ItemSupportedLanguageBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivFingerAnim;
    public final ImageView ivFlag;
    public final LinearLayout layoutContainer;
    public final ImageView radioButton;
    public final TextView tvPrimary;
    public final TextView tvSecondary;

    private ItemSupportedLanguageBinding(FrameLayout rootView, ImageView ivFingerAnim, ImageView ivFlag,
            LinearLayout layoutContainer, ImageView radioButton, TextView tvPrimary, TextView tvSecondary) {
        this.rootView = rootView;
        this.ivFingerAnim = ivFingerAnim;
        this.ivFlag = ivFlag;
        this.layoutContainer = layoutContainer;
        this.radioButton = radioButton;
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemSupportedLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still uses parent to build the root's layout params,
        // so the row keeps its XML sizing. The binding always wraps this row root, never parent.
        View root = inflater.inflate(R.layout.item_supported_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSupportedLanguageBinding bind(View rootView) {
        // The root is cast to FrameLayout, and each child is looked up under it and passed in
        // field order.
        return new ItemSupportedLanguageBinding((FrameLayout) rootView, rootView.findViewById(R.id.iv_finger_anim),
                rootView.findViewById(R.id.iv_flag), rootView.findViewById(R.id.layout_container),
                rootView.findViewById(R.id.radio_button), rootView.findViewById(R.id.tv_primary),
                rootView.findViewById(R.id.tv_secondary));
    }
}
