/*
 * Counts down 200 seconds in 1-second ticks. On each tick it writes to BaseApp.activityCount the
 * whole seconds elapsed, measured against the view model's ad timeout rather than against the
 * 200-second total.
 */
package app.splash;

import app.timer.BaseCountDownTimer;

import com.elnetra.base.BaseApp;

public final class AdCountdownTimer extends BaseCountDownTimer {

    public final SplashViewModel state;

    /** Countdown dài (200s, tick 1s). onFinish bỏ trống. */
    public AdCountdownTimer(SplashViewModel splashViewModel) {
        super(200000L, 1000L);
        this.state = splashViewModel;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long adTimeoutMs = state.getAdTimeoutMs();
        int timeoutSeconds = (int) ((adTimeoutMs - millisUntilFinished) / 1000);
        BaseApp.activityCount = timeoutSeconds;
    }

    @Override
    public final void onFinish() {
    }
}
