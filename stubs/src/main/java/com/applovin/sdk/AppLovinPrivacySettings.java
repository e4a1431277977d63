// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), not served on Maven Central; its called members only.
package com.applovin.sdk;

public class AppLovinPrivacySettings {
    /**
     * Empty here; the SDK stores the consent flag.
     */
    public static void setHasUserConsent(boolean hasUserConsent) {}

    public static void setDoNotSell(boolean doNotSell) {}
}
