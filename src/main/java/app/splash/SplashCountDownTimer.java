package app.splash;

import app.timer.BaseCountDownTimer;

import com.elnetra.base.BaseApp;
import com.elnetra.featurefirst.splash.SplashActivity;

/**
 * Drives the splash progress bar every 100 ms and decides whether to start the ad wait or navigate
 * away.
 */
public final class SplashCountDownTimer extends BaseCountDownTimer {

    public final long thresholdMillis;
    public final SplashActivity activity;

    /** Timer màn Splash: tick mỗi 100ms. */
    public SplashCountDownTimer(SplashActivity activity, long thresholdMillis, long totalMillis) {
        super(totalMillis, 100L);
        this.activity = activity;
        this.thresholdMillis = thresholdMillis;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        SplashActivity splashActivity = this.activity;
        // Elapsed time is measured against the view model's countdownMillis, not the total
        // passed to super. For example, a limit of 5000 with 3200 left gives 1 second.
        long elapsedSeconds = (splashActivity.getViewModel().countdownMillis - millisUntilFinished) / 1000;
        BaseApp.lastTrimLevel = (int) elapsedSeconds;
        splashActivity.getViewModel().elapsedMillis = splashActivity.getViewModel().countdownMillis - millisUntilFinished;
        SplashActivity splashActivity2 = this.activity;
        int elapsed = (int) splashActivity2.getViewModel().elapsedMillis;
        long sliceMs = 100;
        int progressAsInt = (int) splashActivity2.getViewModel().cycleMillis;
        // The divisor is 100 plus cycleMillis. With cycleMillis 0, an elapsed 1800 gives progress
        // 0, and a zero progress is set without animation.
        int progress = elapsed % ((int) sliceMs + progressAsInt);
        splashActivity2.getBinding().linearProgressBar.setProgressCompat(progress, progress != 0);
        // While a retry is pending, a tick never navigates. The ad wait starts on the first tick
        // at or past thresholdMillis, and only once, because the flag is cleared first.
        if (splashActivity2.getViewModel().retryRequested) {
            if (splashActivity2.getViewModel().elapsedMillis >= thresholdMillis) {
                splashActivity2.getViewModel().retryRequested = false;
                AdWaitCoroutineKt.launchAdWait(splashActivity2);
                return;
            }
            return;
        }
        // Navigation needs both the minimum elapsed time and retryShown.
        if (splashActivity2.getViewModel().elapsedMillis >= splashActivity2.getViewModel().minElapsedMillis && splashActivity2.getViewModel().retryShown) {
            splashActivity2.navigateIfReady();
        }
    }

    @Override
    public final void onFinish() {
        SplashActivity splashActivity = this.activity;
        // Set before navigateIfReady so that navigation sees ads enabled.
        splashActivity.getViewModel().adsEnabled = true;
        splashActivity.navigateIfReady();
    }
}
