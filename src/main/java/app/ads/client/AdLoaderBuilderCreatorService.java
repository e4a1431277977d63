/*
 * Gives BinderStubBase a string naming AdLoaderBuilderCreatorImpl, together with a conversion from
 * IBinder to AdLoaderBuilderCreator. The conversion works like AdLoaderBuilderCreatorResolver:
 * null stays null, a local object of the right type is reused, and anything else is wrapped.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import remote.BinderStubBase;

public final class AdLoaderBuilderCreatorService extends BinderStubBase {
    public AdLoaderBuilderCreatorService() {
        super("com.google.android.gms.ads.AdLoaderBuilderCreatorImpl");
    }

    @Override // remote.BinderStubBase
    public final Object asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // The lookup uses the interface descriptor, not the Impl string passed to the superclass
        // constructor.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        if (queryLocalInterface instanceof AdLoaderBuilderCreator) {
            return (AdLoaderBuilderCreator) queryLocalInterface;
        }
        return new AdLoaderBuilderCreator(binder);
    }
}
