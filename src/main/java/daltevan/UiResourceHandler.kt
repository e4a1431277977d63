/*
 * Callable that dispatches on id and always returns Unit: id 0 binds an ad event into the inline
 * native container, id 1 binds the back-step action with a follow-up handler, and any other id
 * moves the view model back a step.
 */
package daltevan

import app.ads.AdEvent as ActionResource
import app.ads.AdEvent as UiResource

class UiResourceHandler(
    val fragment: ServiceGuidePreventClosedFragment,
    val id: Int,
) : (Any?) -> Any {
    override fun invoke(original: Any?): Any {
        when (id) {
            0 -> {
                val resource = original as UiResource
                val nativeContainer = fragment.binding.layoutBannerNativeInline
                fragment.bindAdContainer(nativeContainer, resource, "service_guide_inline")
            }

            1 -> {
                val resource = original as ActionResource
                // The callback is a handler with id 2, so when it is invoked it runs the else
                // branch and calls goBack.
                fragment.bindActionResource(
                    resource,
                    "act_back_service_guide_step",
                    UiResourceHandler(fragment, 2)
                )
            }

            else -> {
                // The Int argument is only cast and never used; a non-Int value throws
                // ClassCastException.
                original as Int
                fragment.serviceGuideViewModel.goBack()
            }
        }

        return Unit
    }
}
