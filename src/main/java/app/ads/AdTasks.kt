package app.ads

import android.app.Activity
import app.ads.unit.NativeAdUnit
import app.util.Clock
import callbacks.NativeAdLoadedHandler
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Launched by AdCallback when a full-screen ad shows. */
class AdShownTask(
    private val controller: AdController,
    private val placeName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.emit(AdEvent.Shown(placeName))
    }
}

/** Launched by AdCallback when a full-screen ad fails to show; a skip (code 3) reports nothing more. */
class AdShowFailedTask(
    private val controller: AdController,
    private val placeName: String,
    private val isSkip: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.adState.value = false
        if (!isSkip) controller.emit(AdEvent.Failed(placeName))
    }
}

/** The native loader's AdListener: failures go back to the controller. */
class BannerAdListener(
    private val controller: AdController,
    private val unit: NativeAdUnit,
    private val activity: Activity,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) = controller.handleLoadFailed(activity, unit, adError)

    override fun onAdClicked() = controller.onAdClicked(unit.placement.name)
}

/** Builds the native AdLoader for [unit] (body: NativeAdLoadCoroutine). */
@Suppress("UNCHECKED_CAST")
fun Activity.loadNativeAdCoroutine(
    controller: AdController,
    unit: NativeAdUnit,
    mediaRatio: Int,
    videoOptions: VideoOptions,
): AdLoader = (NativeAdLoadCoroutine(this, controller, unit, mediaRatio, videoOptions, null) as (Any?, Any?) -> Any?)
    .invoke(null, null) as AdLoader
