/*
 * Immutable snapshot of default-network state that NetworkMonitor judges for usability.
 */
package app.inject

import android.net.NetworkCapabilities

data class CurrentNetwork(
	val isListening: Boolean,
	val networkCapabilities: NetworkCapabilities?,
	val isAvailable: Boolean,
	val isBlocked: Boolean
)
