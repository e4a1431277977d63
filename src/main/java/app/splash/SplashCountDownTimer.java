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
        // Elapsed time is measured against the view model's countdownMillis, not the total
        // passed to super. For example, a limit of 5000 with 3200 left gives 1 second.
        long elapsedSeconds = (activity.getViewModel().countdownMillis - millisUntilFinished) / 1000;
        BaseApp.lastTrimLevel = (int) elapsedSeconds;
        activity.getViewModel().elapsedMillis = activity.getViewModel().countdownMillis - millisUntilFinished;
        int elapsed = (int) activity.getViewModel().elapsedMillis;
        long sliceMs = 100;
        int progressAsInt = (int) activity.getViewModel().cycleMillis;
        // The divisor is 100 plus cycleMillis. With cycleMillis 0, an elapsed 1800 gives progress
        // 0, and a zero progress is set without animation.
        int progress = elapsed % ((int) sliceMs + progressAsInt);
        activity.getBinding().linearProgressBar.setProgressCompat(progress, progress != 0);
        // While a retry is pending, a tick never navigates. The ad wait starts on the first tick
        // at or past thresholdMillis, and only once, because the flag is cleared first.
        if (activity.getViewModel().retryRequested) {
            if (activity.getViewModel().elapsedMillis >= thresholdMillis) {
                activity.getViewModel().retryRequested = false;
                AdWaitCoroutineKt.launchAdWait(activity);
                return;
            }
            return;
        }
        // Navigation needs both the minimum elapsed time and retryShown.
        if (activity.getViewModel().elapsedMillis >= activity.getViewModel().minElapsedMillis && activity.getViewModel().retryShown) {
            activity.navigateIfReady();
        }
    }

    @Override
    public final void onFinish() {
        // Set before navigateIfReady so that navigation sees ads enabled.
        activity.getViewModel().adsEnabled = true;
        activity.navigateIfReady();
    }
}
