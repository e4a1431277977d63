/*
 * Turns ad controller events into screen work for the how-save-battery fragment, with kind
 * choosing the route. K_BANNER binds banner events into the inline container. K_ACTIONS binds
 * action-ad events and hands a K_SHOW_ADS handler in as their callback, and that handler calls
 * viewModel.goBack when the result arrives.
 */
package app.pelritix

import app.ads.AdEvent as ActionResource
import app.ads.AdEvent as UiResource

/** Routes banner and action resources emitted by the ad controller, and the action result, onto the screen. */
class ServiceGuideUiHandler(
    private val fragment: ServiceGuideHowSaveBatteryFragment,
    private val kind: Int
) : (Any) -> Any {
    /**
     * The event type depends on kind: UiResource for banners, ActionResource for actions, Int for
     * the action result.
     */
    override fun invoke(event: Any): Any {
        with(fragment) {
            when (kind) {
                K_BANNER -> bindAdContainer(
                    binding.layoutBannerNativeInline, event as UiResource, "service_guide_inline"
                )
                // Passes a K_SHOW_ADS handler as the callback so the finished action reaches the
                // view model.
                K_ACTIONS -> bindActionResource(
                    event as ActionResource, "act_back_service_guide_step", ServiceGuideUiHandler(this, K_SHOW_ADS)
                )
                else -> {
                    // The cast only checks the result is an Int; its value is not used.
                    event as Int
                    // Any kind other than K_BANNER and K_ACTIONS ends here, so K_SHOW_ADS leaves
                    // the screen through the view model shared with the parent fragment.
                    viewModel.goBack()
                }
            }
        }
        // Always returns Unit so the handler fits the (Any) -> Any shape.
        return Unit
    }

    companion object {
        const val K_BANNER = 0
        const val K_ACTIONS = 1
        const val K_SHOW_ADS = 2
    }
}
