/*
 * Gives typed access to the two step views and two text views of a hibernation-guide layout rooted
 * at a LinearLayout. bind resolves each id under the root in order and throws NullPointerException
 * naming the first one absent. Only after that does it cast the root, so a returned binding never
 * holds a null view.
 */
package guidebinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.elnetra.pelritix.R;
import com.elnetra.pelritix.customview.PelriTixCommonStepView;
import com.google.android.material.textview.MaterialTextView;

/** The view binding of layout/layout_service_disable_hibernation.xml, written by hand as the binding generator would. */
public final class DisableHibernationBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * findViewById's generic return lets the assignment compile, and a view of another class under
     * this id throws ClassCastException when bind assigns it.
     */
    public final PelriTixCommonStepView findAndTurnOff;
    public final PelriTixCommonStepView openAppInfo;
    public final MaterialTextView titleStep;
    public final MaterialTextView tvHasDisable;

    private DisableHibernationBinding(LinearLayout rootView, PelriTixCommonStepView findAndTurnOff, PelriTixCommonStepView openAppInfo, MaterialTextView titleStep, MaterialTextView tvHasDisable) {
        this.rootView = rootView;
        this.findAndTurnOff = findAndTurnOff;
        this.openAppInfo = openAppInfo;
        this.titleStep = titleStep;
        this.tvHasDisable = tvHasDisable;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DisableHibernationBinding bind(View rootView) {
        // Checks run in declaration order: with both find_and_turn_off and title_step missing, the
        // message names find_and_turn_off.
        PelriTixCommonStepView findAndTurnOff = rootView.findViewById(R.id.find_and_turn_off);
        if (findAndTurnOff == null) {
            // getResourceName gives the id's package:type/name form, so the message names exactly
            // which view is missing.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.find_and_turn_off));
        }
        PelriTixCommonStepView openAppInfo = rootView.findViewById(R.id.open_app_info);
        if (openAppInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.open_app_info));
        }
        MaterialTextView titleStep = rootView.findViewById(R.id.title_step);
        if (titleStep == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_step));
        }
        MaterialTextView tvHasDisable = rootView.findViewById(R.id.tv_has_disable);
        if (tvHasDisable == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_has_disable));
        }
        // The root must be the layout's LinearLayout, or this cast throws ClassCastException after
        // all four lookups have passed.
        return new DisableHibernationBinding((LinearLayout) rootView, findAndTurnOff, openAppInfo, titleStep, tvHasDisable);
    }
}
