/*
 * Holds the controller and the MBridge SDK instance so the ad SDK's initialization result can be
 * logged against both.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mbridge.msdk.system.MBridgeSDKImpl;

public final class SdkHolder implements OnInitializationCompleteListener {
    public final AdController manager;
    /**
     * Passed along unchanged when initialization completes.
     */
    public final MBridgeSDKImpl sdk;

    public SdkHolder(AdController controller, MBridgeSDKImpl mBridgeSDKImpl) {
        this.manager = controller;
        this.sdk = mBridgeSDKImpl;
    }

    /** MobileAds.initialize reports here: the adapters' statuses are logged. */
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        AdapterStatusLoggerKt.logAdapterStatuses(manager, status, sdk);
    }
}
