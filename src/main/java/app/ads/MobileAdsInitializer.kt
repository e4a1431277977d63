/*
 * Sets MBridge and AppLovin consent flags, starts Mobile Ads with an SdkHolder built from this
 * controller and the MBridge SDK, sets the app volume to half, then emits completion.
 */
package app.ads

import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.mbridge.msdk.out.MBridgeSDKFactory
import kotlinx.coroutines.launch

internal suspend fun AdController.initializeMobileAds() {
    try {
        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        sdk.setConsentStatus(context, 1)
        AppLovinPrivacySettings.setHasUserConsent(true)
        AppLovinPrivacySettings.setDoNotSell(true)
        MobileAds.initialize(
            context,
            SdkHolder(this, sdk),
        )
        MobileAds.setAppVolume(0.5f)
        // Completion is sent as soon as initialize returns.
        emitState(this)
    } catch (err: Exception) {
        // Only the message is kept, wrapped in a new Throwable, so the recorded stack trace starts
        // here.
        Firebase.crashlytics.recordException(Throwable("MobileAds.initialize ${err.message}"))
        // Still signal completion so waiting callers are not blocked
        scope.launch {
            emitState(this@initializeMobileAds)
        }
    }
}
