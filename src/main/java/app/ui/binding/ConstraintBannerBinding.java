/*
 * Holds a constraint root, a button and a banner container, each stored once by the constructor
 * and exposed as a public final field; getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

public final class ConstraintBannerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton ivBackToHome;
    public final BannerNativeContainerLayout layoutBannerNative;

    /**
     * No argument is checked, so a null passed here stays null in its field.
     */
    public ConstraintBannerBinding(ConstraintLayout rootLayout, MaterialButton ivBackToHome,
            BannerNativeContainerLayout layoutBannerNative) {
        this.rootLayout = rootLayout;
        this.ivBackToHome = ivBackToHome;
        this.layoutBannerNative = layoutBannerNative;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
