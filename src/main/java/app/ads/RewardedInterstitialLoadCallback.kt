/*
 * Receives the result of a rewarded interstitial load and passes it to AdController. The public
 * constructor sets kind to 0 and keeps the unit, controller and activity as untyped fields, which
 * each callback casts back; other kinds are ignored. A failure goes to handleLoadFailed with the
 * error. A success attaches the full-screen callback, stamps the load time, stores the ad on the
 * unit, then calls handleLoaded.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.ads.unit.RewardedInterstitialAdUnit
import app.util.Clock
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialLoadCallback private constructor(
    val kind: Int,
    val payload: Any?,
    val extra: Any?,
    val host: Any?,
) : RewardedInterstitialAdLoadCallback() {
    constructor(
        ad: RewardedInterstitialAdUnit,
        manager: AdController,
        activity: Activity,
    ) : this(0, ad, manager, activity)


    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            0 -> {
                val ad = payload as RewardedInterstitialAdUnit
                Log.d(
                    "AdmobManager",
                    "RewardedInterstitialAd ${ad.place.adUnitId} onAdFailedToLoad: ${loadAdError.message}",
                )
                (extra as AdController).handleLoadFailed(host as Activity, ad, loadAdError)
            }

            else -> Unit
        }
    }

    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        when (kind) {
            0 -> {
                val ad = rewardedInterstitialAd
                ad.setFullScreenContentCallback(AdCallback(extra as AdController, payload as RewardedInterstitialAdUnit, host as Activity))
                val adItem = payload as RewardedInterstitialAdUnit
                val adKey = adItem.place.adUnitId
                // loadedAt is set before handleLoaded, so the controller already sees the
                // timestamp when it receives the unit.
                adItem.loadedAt = Clock.now()
                Log.i("AdmobManager", "RewardedInterstitialAd $adKey onAdLoaded")
                adItem.loadedAd = ad
                (extra as AdController).handleLoaded(adItem, host as Activity)
            }

            else -> Unit
        }
    }
}
