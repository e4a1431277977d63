/*
 * Turns a raw IBinder into an AdLoaderBuilderCreator. A null binder gives null. A binder whose
 * local interface is already an AdLoaderBuilderCreator is returned as that object, and any other
 * binder is wrapped in a new AdLoaderBuilderCreator.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderInterfaceCreator;

public final class AdLoaderBuilderCreatorResolver implements BinderInterfaceCreator {
    @Override
    public final Object asInterface(IBinder binder) {
        IBinder service = binder;
        if (service == null) {
            return null;
        }
        // A binder in the same process answers queryLocalInterface with its own object, so no
        // wrapper is needed. A remote proxy answers null and falls through to the wrapper.
        IInterface queryLocalInterface = service.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        if (queryLocalInterface instanceof AdLoaderBuilderCreator) {
            return (AdLoaderBuilderCreator) queryLocalInterface;
        }
        return new AdLoaderBuilderCreator(service);
    }
}
