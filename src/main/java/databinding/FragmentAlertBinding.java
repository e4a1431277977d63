/*
 * Binds the alert screen's ConstraintLayout root, its turn-off MaterialButton and its inline
 * banner native container. bind looks up the button first and then the banner, and throws a
 * NullPointerException naming the first missing id. Only when both views exist does it cast the
 * root and build the immutable binding.
 */
package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featuremain.R;
import com.google.android.material.button.MaterialButton;

/** The view binding of layout/fragment_alert.xml (AlertFragment), written by hand as the binding generator would. */
public final class FragmentAlertBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btnTurnOff;
    public final BannerNativeContainerLayout layoutBannerNativeInline;

    private FragmentAlertBinding(ConstraintLayout rootView, MaterialButton btnTurnOff,
            BannerNativeContainerLayout layoutBannerNativeInline) {
        this.rootView = rootView;
        this.btnTurnOff = btnTurnOff;
        this.layoutBannerNativeInline = layoutBannerNativeInline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * findViewById searches the whole subtree of rootView, so both views may be nested at any
     * depth.
     */
    public static FragmentAlertBinding bind(View rootView) {
        MaterialButton btnTurnOff = rootView.findViewById(R.id.btnTurnOff);
        if (btnTurnOff == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnTurnOff));
        }
        BannerNativeContainerLayout layoutBannerNativeInline = rootView.findViewById(R.id.layout_banner_native_inline);
        if (layoutBannerNativeInline == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.layout_banner_native_inline));
        }
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new FragmentAlertBinding((ConstraintLayout) rootView, btnTurnOff, layoutBannerNativeInline);
    }
}
