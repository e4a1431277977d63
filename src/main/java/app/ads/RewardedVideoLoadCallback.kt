/*
 * Receives the result of a rewarded video load for a RewardedAdUnit, imported here as
 * RewardedVideoAdUnit, and reports it to AdController. The public constructor sets kind to 0 and
 * holds the unit, controller and activity as untyped fields, which each callback casts back; any
 * other kind does nothing. A failure goes to handleLoadFailed. A success attaches the full-screen
 * callback, records the load time, stores the ad and calls handleLoaded.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.ads.unit.RewardedAdUnit as RewardedVideoAdUnit
import app.util.Clock
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedVideoLoadCallback private constructor(
    val kind: Int,
    val ad: Any?,
    val extra: Any?,
    val activity: Any?,
) : RewardedAdLoadCallback() {
    constructor(
        ad: RewardedVideoAdUnit,
        adController: AdController,
        activity: Activity,
    ) : this(
        0,
        ad,
        adController,
        activity,
    )


    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            0 -> {
                val rewardedVideoAd = ad as RewardedVideoAdUnit
                Log.d(
                    "AdmobManager",
                    "RewardedVideoAd ${rewardedVideoAd.place.adUnitId} onAdFailedToLoad: ${loadAdError.message}",
                )
                (extra as AdController).handleLoadFailed(
                    activity as Activity,
                    rewardedVideoAd,
                    loadAdError,
                )
            }

            else -> Unit
        }
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        when (kind) {
            0 -> {
                // The local ad shadows the ad field, so the lines below reach the unit through
                // this.ad.
                val ad = rewardedAd
                ad.setFullScreenContentCallback(AdCallback(extra as AdController, this.ad as RewardedVideoAdUnit, activity as Activity))
                val rewardedVideoAd = this.ad as RewardedVideoAdUnit
                val adKey = rewardedVideoAd.place.adUnitId
                rewardedVideoAd.loadedAt = Clock.now()
                Log.i("AdmobManager", "RewardedVideoAd $adKey onAdLoaded")
                rewardedVideoAd.loadedAd = ad
                (extra as AdController).handleLoaded(rewardedVideoAd, activity as Activity)
            }

            else -> Unit
        }
    }
}
