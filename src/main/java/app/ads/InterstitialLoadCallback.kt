/*
 * Receives the result of an interstitial load and hands it back to AdController. The public
 * constructor stores the ad unit, controller and activity as untyped fields with kind 0, and each
 * callback casts them back only when kind is 0; any other kind does nothing. On success the loaded
 * ad is stored on the unit before handleLoaded is called; on failure the error goes to
 * handleLoadFailed.
 */
package app.ads

import android.app.Activity
import android.util.Log
import app.ads.unit.InterstitialAdUnit
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback private constructor(
    val kind: Int,
    val payload: Any?,
    val extra: Any?,
    val host: Any?,
) : InterstitialAdLoadCallback() {
    constructor(
        ad: InterstitialAdUnit,
        manager: AdController,
        activity: Activity,
    ) : this(0, ad, manager, activity)


    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            0 -> {
                val ad = payload as InterstitialAdUnit
                Log.d("AdmobManager", "InterstitialAd ${ad.place.adUnitId} onAdFailedToLoad: ${loadAdError.message}")
                (extra as AdController).handleLoadFailed(host as Activity, ad, loadAdError)
            }

            else -> Unit
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (kind) {
            0 -> {
                val ad = interstitialAd
                // The full-screen callback is attached before the ad is stored or reported, so it
                // is already in place when handleLoaded receives the unit.
                ad.setFullScreenContentCallback(AdCallback(extra as AdController, payload as InterstitialAdUnit, host as Activity))
                val templateAd = payload as InterstitialAdUnit
                Log.i("AdmobManager", "InterstitialAd ${templateAd.place.adUnitId} onAdLoaded")
                templateAd.loadedAd = ad
                (extra as AdController).handleLoaded(templateAd, host as Activity)
            }

            else -> Unit
        }
    }
}
