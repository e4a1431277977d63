/*
 * Stores a freshly loaded native ad and its load time on its unit before telling the controller,
 * so the unit is already filled when the controller handles it.
 */
package callbacks

import app.ads.AdController
import app.ads.unit.NativeAdUnit
import app.util.Clock
import com.google.android.gms.ads.nativead.NativeAd

/** Stores a loaded native ad on its unit and tells the controller ([kind] 4: native). */
class NativeAdLoadedHandler(
    @Suppress("unused") private val kind: Int,
    private val unit: NativeAdUnit,
    private val controller: AdController,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        unit.loadedAt = Clock.now()
        unit.loadedAd = nativeAd
        controller.handleLoaded(unit, null)
    }
}
