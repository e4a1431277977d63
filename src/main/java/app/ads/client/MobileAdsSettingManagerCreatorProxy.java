/*
 * Client side of the IMobileAdsSettingManagerCreator binder interface. It has one call, which
 * sends a wrapped context and returns the binder of a settings manager.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.n7_2;
import com.google.android.gms.internal.ads.p7_2;
import wrapper.ObjectWrapperImpl;

public final class MobileAdsSettingManagerCreatorProxy extends n7_2 {
    public MobileAdsSettingManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator", 0);
    }

    /**
     * Writes the wrapper and then the int 251815200, sends them as code 1 through C4, and reads
     * one strong binder from the reply. The reply is recycled only after the binder has been read
     * out.
     */
    public final IBinder createSettingManager(ObjectWrapperImpl contextWrapper) {
        Parcel data = F();
        p7_2.e(data, contextWrapper);
        data.writeInt(251815200);
        Parcel reply = C4(1, data);
        IBinder settingManager = reply.readStrongBinder();
        reply.recycle();
        return settingManager;
    }
}
