/*
 * Builds video options that start muted and a media-ratio code for a native ad unit, obtains a
 * loader on the IO dispatcher, and starts a load with the controller's ad request. Any exception
 * from that part is reported through notifyLoadFailed with the unit's id and position.
 */
package app.ads

import android.app.Activity
import app.ads.unit.NativeAdUnit
import adplace.MediaRatio
import adplace.NativeAdPlace
import com.google.android.gms.ads.VideoOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun AdController.loadNativeAd(
    ad: NativeAdUnit,
    manager: AdController,
    activity: Activity,
) {
    val adOptions = VideoOptions.Builder()
        .setStartMuted(true)
        .build()

    // Integer code of the place's media ratio, handed to the loader
    val adSize = (ad.place as NativeAdPlace).mediaRatio.let {
        // Example: a Portrait place yields 3, and Unspecified yields 0.
        when (it) {
            MediaRatio.Flexible -> 1
            MediaRatio.Landscape -> 2
            MediaRatio.Portrait -> 3
            MediaRatio.Square -> 4
            MediaRatio.Unspecified -> 0
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Only loader creation and loadAd are guarded; a failed cast or ratio mapping above propagates
    // to the caller.
    try {
        val adLoader = withContext(Dispatchers.IO) {
            activity.loadNativeAdCoroutine(
                manager,
                ad,
                adSize,
                adOptions,
            )
        }
        adLoader.loadAd(manager.buildAdRequest(null, true, true))
    } catch (e: Exception) {
        val adUnitId = ad.place.adUnitId
        val key = ad.position
        // notifyLoadFailed runs in a new coroutine on the controller's scope, so this function
        // returns without waiting for it.
        manager.scope.launch {
            manager.notifyLoadFailed(adUnitId, key)
        }
    }
}
