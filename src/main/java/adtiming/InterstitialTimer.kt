/*
 * Holds the session's show limit and clears the interstitial state that FullScreenAdState shares
 * with AdController's showAd.
 */
package adtiming

import adsconfig.InterstitialAdsConfig
import app.ads.unit.FullScreenAdState

/** Interstitial session timing: the splash starts a session, so no count or capping window carries over. */
object InterstitialTimer {
    /** Shows allowed per session (config maxShowPerSession); AdController refuses more. */
    @JvmStatic var maxShowPerSession = Int.MAX_VALUE
        private set

    @JvmStatic
    fun setup(config: InterstitialAdsConfig) {
        maxShowPerSession = config.maxShowPerSession
        FullScreenAdState.interstitialCount = 0
        // The timer is cancelled before it is dropped, so an old window cannot fire into the new
        // session. A cappingStartTime of 0 is what showAd reads as no window open.
        FullScreenAdState.cappingTimer?.cancel()
        FullScreenAdState.cappingTimer = null
        FullScreenAdState.cappingStartTime = 0L
    }
}
