package app.ads.unit

import android.os.CountDownTimer

/** Process-wide state of full-screen ads; an interstitial capping window is open while cappingStartTime != 0. */
object FullScreenAdState {
    @JvmField var lastDismissTime = 0L
    @JvmField var interstitialCount = 0
    @JvmField var cappingStartTime = 0L
    @JvmField var cappingTimer: CountDownTimer? = null
}

/** Closes the interstitial capping window when it runs out. */
class CappingTimer(millis: Long, interval: Long) : CountDownTimer(millis, interval) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        FullScreenAdState.cappingStartTime = 0L
        FullScreenAdState.cappingTimer = null
    }
}
