/*
 * Client proxy whose only call, sendSignal, sends transaction code 1 through G4 with F()'s parcel
 * and no arguments. The binder, descriptor and flags all come from the constructor's caller.
 */
package app.ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.n7_2;

public final class RemoteSignalProxy extends n7_2 implements SignalSender {
    @Override
    public final void sendSignal() {
        G4(1, F());
    }

    public RemoteSignalProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }
}
