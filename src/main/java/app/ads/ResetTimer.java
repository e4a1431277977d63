package app.ads;

import android.os.CountDownTimer;

import flow.SetValue;

public final class ResetTimer extends CountDownTimer {
    public ResetTimer(long time, AdController controller) {
        // Ticks once per second, but only onFinish acts.
        super(time, 1000L);
        owner = controller;
    }
    public final AdController owner;

    @Override
    public final void onFinish() {
        // When the countdown ends, adState is set to false.
        SetValue setvalue = owner.adState;
        Boolean bool = Boolean.FALSE;
        setvalue.set(null, bool);
    }

    @Override
    public final void onTick(long j) {
    }
}
