/*
 * Grid span rule for the home list: every item takes one cell, except the item at the fragment's
 * full-span position, which takes the fragment's span count.
 */
package app.home.lambda;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elnetra.featuremain.ui.home.HomeFragment;

public final class HomeSpanSizeLookup
        extends GridLayoutManager.SpanSizeLookup {
    public final HomeFragment fragment;

    public HomeSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        B8.v_2[] delegatedProperties = HomeFragment.DELEGATED_PROPERTIES;
        HomeFragment fragment = this.fragment;
        // Only the item at the full-span position takes the whole row
        if (position != fragment.getFullSpanPosition()) {
            return 1;
        }
        // For example, with span count 3 and full-span position 0, position 0 returns 3 and
        // positions 1 onward return 1.
        return fragment.getSpanCount();
    }
}
