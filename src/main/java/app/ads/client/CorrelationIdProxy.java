/*
 * Wraps a binder under the ICorrelationIdProvider descriptor by passing it to the n7_2
 * constructor; it adds no methods.
 */
package app.ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.n7_2;

public final class CorrelationIdProxy extends n7_2 {
    public CorrelationIdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider", 0);
    }
}
