/*
 * Turns a raw IBinder into an AdManagerCreator. Null gives null, a local AdManagerCreator is
 * reused as it is, and any other binder is wrapped in a new AdManagerCreator.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderInterfaceCreator;

public final class AdManagerCreatorResolver implements BinderInterfaceCreator {
    @Override
    public final Object asInterface(IBinder binder) {
        IBinder service = binder;
        if (service == null) {
            return null;
        }
        IInterface queryLocalInterface = service.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
        // A local object of some other IInterface type fails this check and is wrapped as if it
        // were remote.
        if (queryLocalInterface instanceof AdManagerCreator) {
            return (AdManagerCreator) queryLocalInterface;
        }
        return new AdManagerCreator(service);
    }
}
