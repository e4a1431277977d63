/*
 * Supplies ServiceGuideEnsureFragment's two ad-event handlers, and the step that follows the back
 * ad, as one Function1 class picked by kind. Kinds 0 and 1 cast their argument to AdEvent, which
 * both import aliases name, and hand it to the fragment with their own placement name; kind 1
 * passes along a new kind 2 instance, which takes an Int and calls goBack on the shared view
 * model.
 */
package app.lormeren

import app.ads.AdEvent as ActionResource
import app.ads.AdEvent as UiResource

class ServiceGuideCallback(private val kind: Int, private val owner: ServiceGuideEnsureFragment) : Function1<Any?, Any> {
    /**
     * Kind 0 shows the inline native ad and kind 1 shows the back ad.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val value = p1 as UiResource
            val uiController = owner.binding.layoutBannerNativeInline
            owner.bindAdContainer(uiController, value, "service_guide_inline")
            Unit
        }
        1 -> {
            val value = p1 as ActionResource
            // Kind 2 is the callback handed to showAd; it navigates back.
            owner.bindActionResource(value, "act_back_service_guide_step", ServiceGuideCallback(2, owner))
            Unit
        }
        else -> {
            // The cast throws ClassCastException for a non-Int argument; the number itself is not
            // used.
            p1 as Int
            val value = owner.viewModelDelegate.value
            value.goBack()
            Unit
        }
    }
}
