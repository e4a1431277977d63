/*
 * Long-press handler for the home fragment: each long press creates a new MessageWithIconDialog,
 * stores it in the fragment's messageDialog field and shows it through the child fragment manager,
 * tagged with the dialog's class name.
 */
package app.home.lambda;

import android.view.View;

import app.dialog.MessageWithIconDialog;

import com.elnetra.featuremain.ui.home.HomeFragment;

public final class HomeLongClickListener
        implements View.OnLongClickListener {
    public final HomeFragment fragment;

    public HomeLongClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        B8.v_2[] delegatedProperties = HomeFragment.DELEGATED_PROPERTIES;
        HomeFragment fragment = this.fragment;
        (fragment.messageDialog = new MessageWithIconDialog()).show(fragment.getChildFragmentManager(), MessageWithIconDialog.class.getName());
        // Returning true tells Android the long press was consumed.
        return true;
    }
}
