/*
 * Binds one row of the permission list: a LinearLayoutCompat with an order label and a
 * description. inflate builds the row from item_permission_needed, while bind wraps a row already
 * inflated. Both texts are required, and a missing one raises a NullPointerException naming its
 * id.
 */
package com.elnetra.featurefirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.elnetra.featurefirst.R;
import com.google.android.material.textview.MaterialTextView;

/** The view binding of layout/item_permission_needed.xml, written by hand as the binding generator would. */
public final class ItemPermissionNeededBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final MaterialTextView tvDescription;
    public final MaterialTextView tvOrder;

    private ItemPermissionNeededBinding(LinearLayoutCompat rootView, MaterialTextView tvDescription, MaterialTextView tvOrder) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.tvOrder = tvOrder;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ItemPermissionNeededBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply the row's layout params.
        // The row is then added by hand only when asked. parent may be null only when
        // attachToParent is false, since addView would otherwise throw.
        View root = inflater.inflate(R.layout.item_permission_needed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPermissionNeededBinding bind(View rootView) {
        MaterialTextView tvDescription = rootView.findViewById(R.id.tv_description);
        if (tvDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_description));
        }
        MaterialTextView tvOrder = rootView.findViewById(R.id.tv_order);
        if (tvOrder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_order));
        }
        // A row whose root is not a LinearLayoutCompat throws ClassCastException here, after both
        // lookups.
        return new ItemPermissionNeededBinding((LinearLayoutCompat) rootView, tvDescription, tvOrder);
    }
}
