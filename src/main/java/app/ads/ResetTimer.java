/*
 * A countdown of the given length that sets the AdController's adState flow to false when it ends;
 * ticks do nothing.
 */
package app.ads;

import android.os.CountDownTimer;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetTimer extends CountDownTimer {
    public ResetTimer(long time, AdController controller) {
        super(time, 1000L);
        owner = controller;
    }
    public final AdController owner;

    @Override
    public final void onFinish() {
        MutableStateFlow<Boolean> setvalue = owner.adState;
        Boolean bool = Boolean.FALSE;
        setvalue.setValue(bool);
    }

    @Override
    public final void onTick(long j) {
    }
}
