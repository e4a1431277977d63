/*
 * Logs each mediation adapter's name, description, initialization state and latency from the
 * initialization status, then sets the MBridge SDK's do-not-track status to false using the
 * controller's context.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.mbridge.msdk.system.MBridgeSDKImpl

internal fun AdController.logAdapterStatuses(
    mediationManager: InitializationStatus,
    sdk: MBridgeSDKImpl,
) {
    mediationManager.getAdapterStatusMap().forEach { pair ->
        val (key, value) = pair
        Log.d(
            "AdmobManager",
            "Adapter name: $key, Description: ${value.description}, State: ${value.initializationState}, Latency: ${value.latency}",
        )
    }
    sdk.setDoNotTrackStatus(context, false)
}
