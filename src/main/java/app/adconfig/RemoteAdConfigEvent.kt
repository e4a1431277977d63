/*
 * Ready is the only event kind; it sits under ReadyState and carries no data.
 */
package app.adconfig

/** Events of [RemoteAdConfigProvider.sharedFlowReadOnly]. */
sealed class RemoteAdConfigEvent

sealed class ReadyState : RemoteAdConfigEvent() {
    /** The caches are filled. */
    data object Ready : ReadyState()
}
