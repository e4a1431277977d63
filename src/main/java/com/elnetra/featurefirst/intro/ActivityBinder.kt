/*
 * Builds ActivityIntroBinding by hand from the activity's root view, looking up each required
 * child by id in turn. The lookups are nested, so the binding is built only when all five views
 * are found. id is updated before each lookup, so at the first missing view it still holds that
 * view's id, and the thrown exception names it. IntroActivity passes an instance of this class to
 * its viewBinding delegate.
 */
package com.elnetra.featurefirst.intro

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textview.MaterialTextView
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.base.customviews.dotsindicator.DotsIndicator
import com.elnetra.featurefirst.databinding.ActivityIntroBinding
import androidx.viewbinding.ViewBindings
import com.elnetra.featurefirst.R.id as ViewIds
import helpers.ActivityViewHelper

class ActivityBinder : (Activity) -> ActivityIntroBinding {
    override fun invoke(obj: Activity): ActivityIntroBinding {
        val view = ActivityViewHelper.findRootView(obj)
        var id = ViewIds.dots_indicator
        ViewBindings.findChildViewById<DotsIndicator>(view, id)?.let { dotsIndicator ->
            id = ViewIds.iv_step_finish
            ViewBindings.findChildViewById<MaterialTextView>(view, id)?.let { materialTextView1 ->
                id = ViewIds.iv_step_finish_step3
                ViewBindings.findChildViewById<MaterialTextView>(view, id)?.let { materialTextView2 ->
                    id = ViewIds.layout_banner_native
                    ViewBindings.findChildViewById<BannerNativeContainerLayout>(view, id)?.let { bannerLayout ->
                        id = ViewIds.view_pager
                        ViewBindings.findChildViewById<ViewPager2>(view, id)?.let { viewPager2 ->
                            return ActivityIntroBinding(
                                view as ConstraintLayout,
                                dotsIndicator,
                                materialTextView1,
                                materialTextView2,
                                bannerLayout,
                                viewPager2
                            )
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returns null. For example, if view_pager is missing, id
        // equals ViewIds.view_pager and the message ends with that resource name.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}
