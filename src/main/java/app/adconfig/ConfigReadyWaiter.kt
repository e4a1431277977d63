/*
 * Signals readiness by emitting ReadyState.Ready on the repository's sharedFlow.
 */
package app.adconfig

class ConfigReadyWaiter(private val repository: RemoteAdConfigProvider) {

    suspend fun waitReady() {
        repository.sharedFlow.emit(ReadyState.Ready)
    }
}
