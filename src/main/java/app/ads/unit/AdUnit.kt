package app.ads.unit

import adplace.NativeAdPlace
import placement.AdPlacement

/** A placement's load-and-show state; `loadedAd` holds the SDK's ad once loaded. */
open class AdUnit(val placement: AdPlacement, val tag: String) {
    @JvmField var isShowing = false
    @JvmField var isReady = false
    @JvmField var autoReload = false
    @JvmField var loadedAd: Any? = null
    @JvmField var loadedAt = 0L
    @JvmField var position: Int? = null

    open fun reset() {
        isShowing = false
        isReady = false
        loadedAd = null
        loadedAt = 0L
    }
}

class InterstitialAdUnit(placement: AdPlacement) : AdUnit(placement, "InterstitialAd") {
    val place get() = placement
}

class AppOpenAdUnit(placement: AdPlacement) : AdUnit(placement, "AppOpenAd")

open class RewardedAdUnit(placement: AdPlacement, tag: String = "RewardedAd") : AdUnit(placement, tag) {
    val place get() = placement
    @JvmField var rewardEarned = false
    @JvmField var rewardAmount = 0

    override fun reset() {
        super.reset()
        rewardEarned = false
        rewardAmount = 0
    }
}

class RewardedInterstitialAdUnit(placement: AdPlacement) : RewardedAdUnit(placement, "RewardedInterstitialAd")

class NativeAdUnit(placement: AdPlacement, val place: NativeAdPlace) : AdUnit(placement, "NativeAd")

class BannerAdUnit(placement: AdPlacement, val place: adplace.BannerAdPlace) : AdUnit(placement, "BannerAd")
