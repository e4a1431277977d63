/*
 * Holds a bottom sheet's two texts, cancel and reconnect, under a LinearLayout root. Only bind
 * builds one, by casting the root and finding both texts by id.
 */
package com.elnetra.featurefirst.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elnetra.featurefirst.R;

/** The view binding of layout/bottom_sheet_require_turn_on_network.xml, written by hand. */
public final class BottomSheetRequireTurnOnNetworkBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvCancel;
    public final TextView tvReconnect;

    private BottomSheetRequireTurnOnNetworkBinding(LinearLayout rootView, TextView tvCancel, TextView tvReconnect) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvReconnect = tvReconnect;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetRequireTurnOnNetworkBinding bind(View rootView) {
        // A root that is not a LinearLayout throws ClassCastException; a missing id leaves its
        // field null.
        return new BottomSheetRequireTurnOnNetworkBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tvCancel), rootView.findViewById(R.id.tvReconnect));
    }
}
