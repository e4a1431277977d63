/*
 * Turns a binder into the Qi interface: null stays null, and a same-process object that already
 * implements Qi is returned as is. A remote binder is wrapped in a new Oi under the
 * ISignalGeneratorCreator descriptor.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.Oi;
import com.google.android.gms.internal.ads.Pi;
import com.google.android.gms.internal.ads.Qi;

import util.BinderInterfaceCreator;

public final class SignalGeneratorCreatorFactory implements BinderInterfaceCreator {
    @Override
    public final Object createFromBinder(IBinder iBinder) {
        // Reading a static field of Pi makes sure that class is initialized.
        int ignored = Pi.a;
        // This check comes after the Pi read, so Pi is initialized even when the binder is null.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
        // A same-process creator skips the Oi wrapper, because queryLocalInterface only finds an
        // object registered under this descriptor.
        if (queryLocalInterface instanceof Qi) {
            return (Qi) queryLocalInterface;
        } else {
            return new Oi(iBinder, "com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator", 0);
        }
    }
}
