/*
 * Names the four service guides a screen can be; the enum carries no data beyond its names and
 * order.
 */
package guidetype

/** Which service guide a screen is (BaseFragment.serviceGuideType); the base logs it when the guide opens. */
enum class ServiceGuideType {
    PREVENT_CLOSED,
    HOW_TO_USE,
    SERVICE_HOW_SAVE_BATTERY,
    SERVICE_PERMISSION_NEEDED,
}
