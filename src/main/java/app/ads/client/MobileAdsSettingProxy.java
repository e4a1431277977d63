/*
 * Client-side MobileAdsSettingManager. Each method takes a request parcel from F(), writes its
 * arguments and sends them under a fixed transaction code. Calls without a result go through G4.
 * Calls with a result go through C4, read the reply and recycle it. Codes and argument order must
 * match the switch in MobileAdsSettingStub, or calls reach the wrong method or misread their
 * arguments.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzfr;
import com.google.android.gms.internal.ads.de;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.n7_2;
import com.google.android.gms.internal.ads.p7_2;
import com.google.android.gms.internal.ads.zzblu;

import java.util.ArrayList;
import java.util.List;

import wrapper.IObjectWrapper;

public final class MobileAdsSettingProxy extends n7_2 implements MobileAdsSettingManager {
    public MobileAdsSettingProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 0);
    }

    @Override
    public final void initialize() {
        G4(1, F());
    }

    @Override
    public final void setAdSize(zzfr adSize) {
        Parcel data = F();
        // Code 14. The stub decodes this argument with zzfr.CREATOR.
        p7_2.c(data, adSize);
        G4(14, data);
    }

    @Override
    public final void setPluginVersion(String pluginVersion) {
        Parcel data = F();
        data.writeString(pluginVersion);
        G4(18, data);
    }

    @Override
    public final void setAppVolume(float volume) {
        Parcel data = F();
        data.writeFloat(volume);
        G4(2, data);
    }

    @Override
    public final List getInitializationStatuses() {
        Parcel reply = C4(13, F());
        // The stub answers code 13 with writeTypedList, so the list is rebuilt here with
        // zzblu.CREATOR. A null list on the stub side comes back as null, not as an empty list.
        ArrayList statuses = reply.createTypedArrayList(zzblu.CREATOR);
        reply.recycle();
        return statuses;
    }

    @Override
    public final void registerInitializationCallback(de callback) {
        Parcel data = F();
        p7_2.e(data, callback);
        // Code 12. The stub resolves this binder under the IInitializationCallback descriptor and
        // wraps it in ae when the object is not local.
        G4(12, data);
    }

    @Override
    public final void setAdapterCreator(gf adapterCreator) {
        Parcel data = F();
        p7_2.e(data, adapterCreator);
        G4(11, data);
    }

    @Override
    public final void setSettingsCallback(String setting, IObjectWrapper wrapper) {
        Parcel data = F();
        data.writeString(setting);
        p7_2.e(data, wrapper);
        G4(6, data);
    }

    @Override
    public final void resetAdInspector() {
        G4(15, F());
    }

    @Override
    public final void setAppId(String appId) {
        Parcel data = F();
        data.writeString(appId);
        G4(3, data);
    }

    @Override
    public final boolean isAppMuted() {
        Parcel reply = C4(8, F());
        // The stub answers code 8 by writing 1 for muted and 0 otherwise.
        boolean muted = p7_2.f(reply);
        reply.recycle();
        return muted;
    }

    @Override
    public final void setAdInspectorClosedListener(AdInspectorClosedListener listener) {
        Parcel data = F();
        // Code 16. On the stub side a null binder becomes a null listener, not a proxy.
        p7_2.e(data, listener);
        G4(16, data);
    }

    @Override
    public final void setRequestAgent(String requestAgent) {
        Parcel data = F();
        data.writeString(requestAgent);
        G4(10, data);
    }

    @Override
    public final void setTestDeviceEnabled(boolean enabled) {
        Parcel data = F();
        // Booleans travel as int 1 or 0. The stub reads this value for code 17 with p7_2.f.
        data.writeInt(enabled ? 1 : 0);
        G4(17, data);
    }

    @Override
    public final void setAppMuted(boolean muted) {
        Parcel data = F();
        data.writeInt(muted ? 1 : 0);
        G4(4, data);
    }

    @Override
    public final void setAdUnitCallback(String adUnit, IObjectWrapper wrapper) {
        // Code 5 takes the binder before the string.
        Parcel data = F();
        // Swapping these two writes would make the stub read the wrapper from the string's
        // position.
        p7_2.e(data, wrapper);
        data.writeString(adUnit);
        G4(5, data);
    }

    @Override
    public final String getAppIdentifier() {
        // The reply to code 9 holds one string, which is null if the stub's getAppIdentifier
        // returned null.
        Parcel reply = C4(9, F());
        String appIdentifier = reply.readString();
        reply.recycle();
        return appIdentifier;
    }

    @Override
    public final float getAppVolume() {
        Parcel reply = C4(7, F());
        float volume = reply.readFloat();
        reply.recycle();
        return volume;
    }
}
