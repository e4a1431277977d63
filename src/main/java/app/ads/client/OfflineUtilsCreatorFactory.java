/*
 * Turns a binder into the Ag interface: null stays null, and an in-process object that already
 * implements Ag is returned as is. A remote binder is wrapped in a new yg under the
 * IOfflineUtilsCreator descriptor.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.Ag;
import com.google.android.gms.internal.ads.yg;
import com.google.android.gms.internal.ads.zg;

import util.BinderInterfaceCreator;

public final class OfflineUtilsCreatorFactory implements BinderInterfaceCreator {
    @Override
    public final Object createFromBinder(IBinder iBinder) {
        // Reading a static field of zg makes sure that class is initialized.
        int ignored = zg.a;
        // This check comes after the zg read, so zg is initialized even when the binder is null.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
        // queryLocalInterface finds an in-process object only for a matching descriptor, so a
        // same-process creator skips the yg wrapper.
        if (queryLocalInterface instanceof Ag) {
            return (Ag) queryLocalInterface;
        } else {
            return new yg(iBinder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator", 0);
        }
    }
}
