package app.ads;

import com.mbridge.msdk.system.MBridgeSDKImpl;

public final class SdkHolder {
    public final AdController manager;
    public final MBridgeSDKImpl sdk;

    /**
     * Pairs the controller with an MBridge SDK instance; both are fixed at construction.
     */
    public SdkHolder(AdController controller, MBridgeSDKImpl mBridgeSDKImpl) {
        this.manager = controller;
        this.sdk = mBridgeSDKImpl;
    }
}
