/*
 * Fallback implementation of the Th contract: queries answer null, false, an empty Bundle or an
 * empty string, and setters drop their arguments. The two request entry points, Y3 and t3, do the
 * only real work. Each logs that the lightweight Google Mobile Ads SDK needs current Google Play
 * services. Each then posts an ActionRunnable carrying the supplied bi callback to
 * ZoomPanUpdate.handler, so the caller hears back after the call returns, not inside it.
 */
package app.ads.client;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.Rh;
import com.google.android.gms.internal.ads.Th;
import com.google.android.gms.internal.ads.Xh;
import com.google.android.gms.internal.ads.bi;
import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.zzbxe;

import util.Logger;
import util.ZoomPanUpdate;
import wrapper.IObjectWrapper;

public final class AdInspectorServiceStub extends Th {
    @Override
    public final Rh C1() {
        return null;
    }

    @Override
    public final void W2(IAdLifecycleListener adLifecycleListener) {
    }

    @Override
    public final void Y3(zzm request, bi biVar) {
        Logger.d("This app is using a lightweight version of the Google Mobile Ads SDK" +
                " that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Queued rather than run inline, so it executes after Y3 returns, on the thread that owns
        // ZoomPanUpdate.handler; selector 5 is the same one t3 uses.
        ZoomPanUpdate.handler.post(new actions.ActionRunnable(biVar, 5));
    }

    @Override
    public final void Z0(IObjectWrapper onNewCallbackExecutor, boolean showAdInspector) {
    }

    @Override
    public final Bundle b() {
        // A fresh empty Bundle rather than null, so callers can read keys from it without a null
        // check.
        return new Bundle();
    }

    @Override
    public final boolean I1() {
        return false;
    }

    @Override
    public final IAdStub zzc() {
        return null;
    }

    @Override
    public final void z0(Xh listener) {
    }

    @Override
    public final void o(IObjectWrapper initializationCompleteListener) {
    }

    @Override
    public final void v0(zzbxe adInspectorConfig) {
    }

    @Override
    public final String y1() {
        // Empty string, while z1 answers null.
        return "";
    }

    @Override
    public final void r3(boolean isOpenFullScreenMode) {
    }

    @Override
    public final void S(ci ciVar) {
    }

    @Override
    public final void w1(IServiceCallback serviceCallback) {
    }

    @Override
    public final String z1() {
        return null;
    }

    @Override
    public final void t3(zzm request, bi biVar) {
        Logger.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Same log and deferred callback as Y3; the two request entry points behave identically.
        ZoomPanUpdate.handler.post(new actions.ActionRunnable(biVar, 5));
    }
}
