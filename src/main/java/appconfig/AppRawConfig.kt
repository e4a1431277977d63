package appconfig

/** App-wide flags (config_app). */
data class AppRawConfig(
    val isHideNavigationBar: Boolean,
    val isEnableAvoidCrash: Boolean,
    val isUseInAppReview: Boolean,
    val isLoadAdsInStart: Boolean,
    val isEnableOpenAppAdsFromNotification: Boolean,
    val isShowReopenAdsInServiceGuideScreen: Boolean,
    val isEnablePickPocket: Boolean,
    val isEnablePermissionScreen: Boolean,
    val isShowSplashAfterAppGotoBackground: Boolean,
    val timerInSecondShowSplashAfterAppGoToBackground: Long,
)
