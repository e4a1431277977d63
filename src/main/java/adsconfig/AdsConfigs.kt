/*
 * Holds each ad format's tuning as plain value types. Each format has a retry limit, two delay
 * lists and two disable spans. The interstitial and rewarded formats add whether to wait for a
 * load before showing.
 */
package adsconfig

// Settings of each ad format; times are in seconds.

data class AppOpenAdsConfig(
    val maxRetryCount: Int,
    val timeIntervalInSecond: Long,
    val timeDisableV3InSecond: Long,
    val timeDisableV2InSecond: Long,
    val delayTimesDebugInSecond: List<Long>,
    val delayTimesSInSecond: List<Long>,
)

/**
 * bannerCollapsibleTimeInterval is the one value no other format has.
 */
data class BannerAdsConfig(
    val maxRetryCount: Int,
    val timeDisableV3: Long,
    val timeDisableV2: Long,
    val bannerCollapsibleTimeInterval: Long,
    val delayTimesD: List<Long>,
    val delayTimesS: List<Long>,
)

/**
 * Only interstitials carry per-session limits. InterstitialTimer.setup copies maxShowPerSession
 * from here, and AdController refuses shows past it.
 */
data class InterstitialAdsConfig(
    val isWaitLoadToShow: Boolean,
    val maxShowPerSession: Int,
    val timePerSession: Long,
    val timeInterval: Long,
    val timeIntervalAfterShowOpenAd: Long,
    val maxRetryCount: Int,
    val delayTimesD: List<Long>,
    val delayTimesS: List<Long>,
    val timeDisableV3: Long,
    val timeDisableV2: Long,
)

data class NativeAdsConfig(
    val maxRetryCount: Int,
    val delayTimesD: List<Long>,
    val delayTimesS: List<Long>,
    val timeDisableV3: Long,
    val timeDisableV2: Long,
)

data class RewardedAdsConfig(
    val isWaitLoadToShow: Boolean,
    val maxRetryCount: Int,
    val delayTimesD: List<Long>,
    val delayTimesS: List<Long>,
    val timeDisableV3: Long,
    val timeDisableV2: Long,
)

data class RewardedInterstitialAdsConfig(
    val isWaitLoadToShow: Boolean,
    val maxRetryCount: Int,
    val delayTimesD: List<Long>,
    val delayTimesS: List<Long>,
    val timeDisableV3: Long,
    val timeDisableV2: Long,
)
