/*
 * Counts down once, doing nothing on each one-second tick. At the end it resets every ad unit the
 * AppOpenManager holds and shows the reopen_app ad if an activity is current.
 */
package app.ads;

import android.app.Activity;

import java.util.Iterator;

import android.os.CountDownTimer;
import app.ads.unit.AdUnit;

public final class ReopenAppTimer extends CountDownTimer {
    public ReopenAppTimer(AppOpenManager appOpenManager, long j) {
        super(j, 1000L);
        owner = appOpenManager;
    }
    public final AppOpenManager owner;

    @Override
    public final void onTick(long j) {
    }

    @Override
    public final void onFinish() {
        AppOpenManager appManager = owner;
        // The reset comes first, so the show starts from cleared units.
        Iterator it = appManager.ads.values().iterator();
        while (it.hasNext()) {
            ((AdUnit) it.next()).reset();
        }
        Activity should = appManager.currentActivity;
        if (should != null) {
            appManager.showAd(should, "reopen_app");
        }
    }
}
