/*
 * Gives typed access to the one custom item view of a guide layout whose root is a LinearLayout.
 * bind looks that view up under the given root and throws at once when it is absent. A binding it
 * returns therefore always holds a non-null field, and the private constructor leaves bind as the
 * only way to get one.
 */
package guidebinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.elnetra.pelritix.R;
import com.elnetra.pelritix.customview.ServiceItemAppOtherLayout;

/** The view binding of layout/layout_service_how_work_stably_allow_background_and_auto_launch.xml, written by hand as the binding generator would. */
public final class AllowBackgroundAndAutoLaunchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ServiceItemAppOtherLayout layoutOtherAppsAndServices;

    private AllowBackgroundAndAutoLaunchBinding(LinearLayout rootView, ServiceItemAppOtherLayout layoutOtherAppsAndServices) {
        this.rootView = rootView;
        this.layoutOtherAppsAndServices = layoutOtherAppsAndServices;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AllowBackgroundAndAutoLaunchBinding bind(View rootView) {
        ServiceItemAppOtherLayout layoutOtherAppsAndServices = rootView.findViewById(R.id.layout_other_apps_and_services);
        if (layoutOtherAppsAndServices == null) {
            // getResourceName turns the numeric id into its full package:type/name form, so the
            // message names the view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_other_apps_and_services));
        }
        // The root passed in must be the layout's LinearLayout; any other view type throws
        // ClassCastException here.
        return new AllowBackgroundAndAutoLaunchBinding((LinearLayout) rootView, layoutOtherAppsAndServices);
    }
}
