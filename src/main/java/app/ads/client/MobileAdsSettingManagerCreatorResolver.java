/*
 * Turns a raw IBinder into a MobileAdsSettingManagerCreatorProxy. Null gives null, a local object
 * that is already such a proxy is reused, and any other binder is wrapped in a new proxy.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderInterfaceCreator;

public final class MobileAdsSettingManagerCreatorResolver implements BinderInterfaceCreator {
    @Override
    public final Object asInterface(IBinder binder) {
        IBinder service = binder;
        if (service == null) {
            return null;
        }
        IInterface queryLocalInterface = service.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
        // A local object of any other IInterface type fails this check and is wrapped as if it
        // were remote.
        if (queryLocalInterface instanceof MobileAdsSettingManagerCreatorProxy) {
            return (MobileAdsSettingManagerCreatorProxy) queryLocalInterface;
        }
        return new MobileAdsSettingManagerCreatorProxy(service);
    }
}
