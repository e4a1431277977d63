/*
 * Tracks whether the device's default network is usable and exposes the answer as a Boolean
 * StateFlow. Construction registers a type 0 NetworkCallbackAdapter that writes connectivity
 * events into the mutable state. stateFlow maps each state through isNetworkUsable and is shared
 * in the given scope only while it has subscribers.
 */
package app.inject

import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class NetworkMonitor @Inject constructor(
	context: Context,
	coroutineScope: CoroutineScope
) {
	val connectivityManager: ConnectivityManager
	val networkCallback: NetworkCallbackAdapter
	val state: MutableStateFlow<CurrentNetwork>

	public val stateFlow: StateFlow<Boolean>

	public companion object {
		// usable = listening, available, not blocked, internet + validated over wifi, VPN, cellular or ethernet
		fun isNetworkUsable(network: CurrentNetwork): Boolean {
			// Not listening, not available or blocked each return false before capabilities are
			// read; null capabilities also give false.
			if (network.isListening && network.isAvailable && !network.isBlocked) {
				val capabilities = network.networkCapabilities
				if (capabilities != null && capabilities.hasCapability(12) && capabilities.hasCapability(16) && (capabilities.hasTransport(1) || capabilities.hasTransport(
						4
					) || capabilities.hasTransport(0) || capabilities.hasTransport(3))
				) {
					return true
				}
				return false
			}
			return false
		}
	}

	init {
		this.connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		this.networkCallback = NetworkCallbackAdapter(this, 0)
		// The state starts with isListening false, so the initial stateIn value is false and the
		// registration branch below always runs during construction.
		this.state = MutableStateFlow(CurrentNetwork(false, null, false, false))
		this.stateFlow = state
			.map { isNetworkUsable(it) }
			.stateIn(coroutineScope, SharingStarted.WhileSubscribed(), isNetworkUsable(state.value))
		if (!state.value.isListening) {
			state.update {
				CurrentNetwork(isListening = true, networkCapabilities = null, isAvailable = false, isBlocked = false)
			}

			this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback)
		}
	}
}
