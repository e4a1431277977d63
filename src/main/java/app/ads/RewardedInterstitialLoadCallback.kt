package app.ads

import android.app.Activity
import android.util.Log
import app.ads.callback.FullScreenCallback
import app.ads.unit.RewardedInterstitialAdUnit
import app.util.Clock
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.gms.internal.ads.Jv

/**
 * kind 0 holds unit, controller and activity; kind 1 holds ad unit id, format and adapter in the
 * same slots.
 */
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

    constructor(
        adapter: Jv,
        adUnitId: String,
        format: String,
    ) : this(1, adUnitId, format, adapter)

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A nonzero kind goes to the adapter path, and each cast throws if the slots hold the
        // other layout.
        when (kind) {
            0 -> {
                val ad = payload as RewardedInterstitialAdUnit
                Log.d(
                    "AdmobManager",
                    "RewardedInterstitialAd ${ad.place.adUnitId} onAdFailedToLoad: ${loadAdError.message}",
                )
                (extra as AdController).handleLoadFailed(host as Activity, ad, loadAdError)
            }

            else -> (host as Jv).A5(Jv.z5(loadAdError), extra as String)
        }
    }

    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
        when (kind) {
            0 -> {
                val ad = rewardedInterstitialAd
                // Callback code 3 tags the rewarded interstitial format.
                ad.setFullScreenContentCallback(FullScreenCallback(3, ad, extra as AdController))
                val adItem = payload as RewardedInterstitialAdUnit
                val adKey = adItem.place.adUnitId
                // Load time is stamped before the ad is stored and handleLoaded runs, so the
                // controller sees both.
                adItem.loadedAt = Clock.now()
                Log.i("AdmobManager", "RewardedInterstitialAd $adKey onAdLoaded")
                adItem.loadedAd = ad
                (extra as AdController).handleLoaded(adItem, host as Activity)
            }

            else -> {
                // On the adapter path the payload slot carries the ad unit id and extra carries
                // the format.
                val loadedAd = rewardedInterstitialAd
                val adKey = payload as String
                val adapter = host as Jv
                adapter.w5(loadedAd, adKey, extra as String)
            }
        }
    }
}
