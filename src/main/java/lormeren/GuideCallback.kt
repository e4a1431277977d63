/*
 * Routes a one-argument callback to the fragment by id. Id 0 shows a UiResource in the inline
 * banner container, id 1 observes an ActionResource, and any other id steps the guide controller
 * back.
 */
package lormeren

import W5.ActionResource
import W5.UiResource
import android.view.View
import app.resource.ViewIds
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import pelritix.GuideController
import v8.Callback1

/** Handles one of several fragment callbacks, chosen by [id]. */
class GuideCallback(val fragment: ServiceGuideHowWorkFragment, val id: Int) : Callback1 {

    override fun invoke(value: Any?): Any {
        val fragment = this.fragment
        when (id) {
            0 -> {
                val uiResource = value as UiResource
                val view = fragment.requireRootView().findViewById<View>(ViewIds.layout_banner_native_inline)
                fragment.showBannerNative(view as BannerNativeContainerLayout, uiResource, "service_guide_inline")
            }
            1 -> {
                val actionResource = value as ActionResource
                // Passes a new instance with id 2, so the observed action's result reaches the
                // else branch below.
                fragment.observeAction(actionResource, "act_back_service_guide_step", GuideCallback(fragment, 2))
            }
            else -> {
                // The cast throws if the value is not an Int, and the value is otherwise unused.
                value as Int
                val controller: GuideController = fragment.guideController.value
                controller.goBack()
            }
        }
        return Unit
    }
}
