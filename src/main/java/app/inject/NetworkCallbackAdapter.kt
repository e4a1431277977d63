/*
 * Connectivity callback that, for type 0, folds each event into the owning NetworkMonitor's state
 * flow, changing only the fields that event concerns. For other types it passes availability gains
 * and losses to fF.b and leaves the remaining events to the base callback. The owner is cast on
 * every event, so a mismatched owner and type pairing fails with ClassCastException only when a
 * callback fires.
 */
package app.inject

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.google.android.gms.internal.ads.fF
import kotlinx.coroutines.flow.update

// type 0 feeds a NetworkMonitor's state; any other type forwards availability to the owner
class NetworkCallbackAdapter(val owner: Any, val type: Int) :
	ConnectivityManager.NetworkCallback() {
	override fun onAvailable(network: Network) {
		when (type) {
			0 -> {
				val monitor = owner as NetworkMonitor
				// update retries the copy if another callback changed the state at the same time,
				// so fields set by other events are kept.
				monitor.state.update { cur: CurrentNetwork ->
					cur.copy(
						isAvailable = true
					)
				}
			}

			else -> {
				val listener = owner as fF
				fF.b(listener, true)
			}
		}
	}

	override fun onBlockedStatusChanged(network: Network, isBlocked: Boolean) {
		when (type) {
			0 -> {
				val monitor = owner as NetworkMonitor
				monitor.state.update { cur: CurrentNetwork ->
					cur.copy(
						isBlocked = isBlocked
					)
				}
			}

			else -> {
				super.onBlockedStatusChanged(network, isBlocked)
			}
		}
	}

	override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
		when (type) {
			0 -> {
				val monitor = owner as NetworkMonitor
				val cap = networkCapabilities
				monitor.state.update { cur: CurrentNetwork ->
					cur.copy(
						networkCapabilities = cap,
					)
				}
			}

			else -> {
				super.onCapabilitiesChanged(network, networkCapabilities)
			}
		}
	}

	override fun onLost(network: Network) {
		when (type) {
			0 -> {
				val monitor = owner as NetworkMonitor
				// Losing the network also drops its stale capabilities, so isNetworkUsable reports
				// false until a new network's capabilities arrive.
				monitor.state.update { cur: CurrentNetwork ->
					cur.copy(
						networkCapabilities = null,
						isAvailable = false
					)
				}
			}

			else -> {
				val listener = owner as fF
				fF.b(listener, false)
			}
		}
	}

	override fun onUnavailable() {
		when (type) {
			0 -> {
				val monitor = owner as NetworkMonitor
				monitor.state.update { cur: CurrentNetwork ->
					cur.copy(
						networkCapabilities = null,
						isAvailable = false
					)
				}
			}

			else -> {
				super.onUnavailable()
			}
		}
	}

}
