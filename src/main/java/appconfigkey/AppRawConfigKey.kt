/*
 * Ties the fallback values of config_app to a ConfigKey built from a context and an ad variant;
 * the defaults sit in the companion, so they can be read without an instance.
 */
package appconfigkey

import advariant.AdVariant
import android.content.Context
import appconfig.AppRawConfig
import configkey.ConfigKey

class AppRawConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    /**
     * By default the navigation bar is hidden, crash avoidance, in-app review and the permission
     * screen are on, and the splash shows again after the app has been in the background, with the
     * timer value at 300.
     */
    companion object {
        /** Used when config_app is missing. */
        val Default = AppRawConfig(
            isHideNavigationBar = true,
            isEnableAvoidCrash = true,
            isUseInAppReview = true,
            isLoadAdsInStart = false,
            isEnableOpenAppAdsFromNotification = false,
            isShowReopenAdsInServiceGuideScreen = false,
            isEnablePickPocket = false,
            isEnablePermissionScreen = true,
            isShowSplashAfterAppGotoBackground = true,
            timerInSecondShowSplashAfterAppGoToBackground = 300L,
        )
    }
}
