// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), not served on Maven Central; its called members only.
package com.mbridge.msdk.system;

import android.content.Context;

/**
 * Both setters store nothing here.
 */
public class MBridgeSDKImpl {
    public void setConsentStatus(Context context, int status) {}

    public void setDoNotTrackStatus(Context context, boolean status) {}
}
