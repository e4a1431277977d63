/*
 * Gives typed access to four text views of a dialog layout rooted at a LinearLayout. bind looks
 * them up in field order and stops at the first one missing, throwing with that id's resource
 * name. Any binding it returns therefore holds four non-null views. The constructor is private, so
 * bind is the only way to build one.
 */
package guidebinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.elnetra.pelritix.R;
import com.google.android.material.textview.MaterialTextView;

/** The view binding of layout/layout_service_battery_optimization_dialog.xml, written by hand as the binding generator would. */
public final class BatteryOptimizationDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Public and final, so callers read the views directly but can't swap them after binding.
     */
    public final MaterialTextView layoutActionFull;
    public final MaterialTextView layoutActionWrap;
    public final MaterialTextView tv1;
    public final MaterialTextView tv2;

    private BatteryOptimizationDialogBinding(LinearLayout rootView, MaterialTextView layoutActionFull, MaterialTextView layoutActionWrap, MaterialTextView tv1, MaterialTextView tv2) {
        this.rootView = rootView;
        this.layoutActionFull = layoutActionFull;
        this.layoutActionWrap = layoutActionWrap;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BatteryOptimizationDialogBinding bind(View rootView) {
        // findViewById searches the whole view tree under rootView, not only its direct children.
        MaterialTextView layoutActionFull = rootView.findViewById(R.id.layout_action_full);
        if (layoutActionFull == null) {
            // The message carries the id's full resource name, ending in id/layout_action_full, so
            // a crash log shows which view the inflated layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_action_full));
        }
        MaterialTextView layoutActionWrap = rootView.findViewById(R.id.layout_action_wrap);
        if (layoutActionWrap == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_action_wrap));
        }
        // Lookups run in declaration order: with both tv1 and tv2 missing, the exception names tv1
        // and tv2 is never looked up.
        MaterialTextView tv1 = rootView.findViewById(R.id.tv1);
        if (tv1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv1));
        }
        MaterialTextView tv2 = rootView.findViewById(R.id.tv2);
        if (tv2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv2));
        }
        // Cast only after all four lookups succeed; a root that isn't a LinearLayout throws
        // ClassCastException here.
        return new BatteryOptimizationDialogBinding((LinearLayout) rootView, layoutActionFull, layoutActionWrap, tv1, tv2);
    }
}
