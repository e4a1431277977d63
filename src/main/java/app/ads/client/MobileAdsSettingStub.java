/*
 * Server side of MobileAdsSettingManager. v5 takes a transaction code with request and reply
 * parcels, reads the arguments in the order MobileAdsSettingProxy writes them, calls the matching
 * abstract method and writes any result. Each code that reads arguments calls p7_2.b on the
 * request after its last read and before calling the implementation. Codes 1 to 18 return true
 * after writeNoException; any other code returns false.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzfr;
import com.google.android.gms.internal.ads.ae;
import com.google.android.gms.internal.ads.de;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.o7_2;
import com.google.android.gms.internal.ads.p7_2;

import java.util.List;

import wrapper.IObjectWrapper;
import wrapper.ObjectWrapperFactory;

/**
 * Abstract because every MobileAdsSettingManager method is left to a subclass. Its descriptor is
 * the same one MobileAdsSettingProxy passes to its superclass.
 */
public abstract class MobileAdsSettingStub extends o7_2 implements MobileAdsSettingManager {
    public MobileAdsSettingStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final boolean v5(int code, Parcel parcel, Parcel reply) {
        // Declared before the switch so that cases 12 and 16 can assign them on each branch of
        // their null checks.
        de initializationCallback;
        AdInspectorClosedListener closedListener;
        switch (code) {
            case 1:
                initialize();
                reply.writeNoException();
                return true;
            case 2:
                float readFloat = parcel.readFloat();
                p7_2.b(parcel);
                setAppVolume(readFloat);
                reply.writeNoException();
                return true;
            case 3:
                String appId = parcel.readString();
                p7_2.b(parcel);
                setAppId(appId);
                reply.writeNoException();
                return true;
            case 4:
                boolean muted = p7_2.f(parcel);
                p7_2.b(parcel);
                setAppMuted(muted);
                reply.writeNoException();
                return true;
            case 5:
                // Binder first, then string, matching what the proxy writes for code 5. The call
                // still passes the string first, as the interface declares.
                IObjectWrapper adUnitWrapper = ObjectWrapperFactory.asInterface(parcel.readStrongBinder());
                String adUnit = parcel.readString();
                p7_2.b(parcel);
                setAdUnitCallback(adUnit, adUnitWrapper);
                reply.writeNoException();
                return true;
            case 6:
                // Code 6 reverses code 5's order: the string comes first, then the binder.
                String setting = parcel.readString();
                IObjectWrapper settingsWrapper = ObjectWrapperFactory.asInterface(parcel.readStrongBinder());
                p7_2.b(parcel);
                setSettingsCallback(setting, settingsWrapper);
                reply.writeNoException();
                return true;
            case 7:
                float appVolume = getAppVolume();
                // For calls that return a value, the value is written after writeNoException.
                reply.writeNoException();
                reply.writeFloat(appVolume);
                return true;
            case 8:
                boolean isAppMuted = isAppMuted();
                reply.writeNoException();
                ClassLoader classLoader = p7_2.a;
                // The result is written as 1 for true and 0 for false, the same encoding the proxy
                // sends for codes 4 and 17.
                reply.writeInt(isAppMuted ? 1 : 0);
                return true;
            case 9:
                String appIdentifier = getAppIdentifier();
                reply.writeNoException();
                reply.writeString(appIdentifier);
                return true;
            case 10:
                String requestAgent = parcel.readString();
                p7_2.b(parcel);
                setRequestAgent(requestAgent);
                reply.writeNoException();
                return true;
            case 11:
                // This binder is converted by ff.w5. Cases 12 and 16 instead resolve their binders
                // inline.
                gf adapterCreator = ff.w5(parcel.readStrongBinder());
                p7_2.b(parcel);
                setAdapterCreator(adapterCreator);
                reply.writeNoException();
                return true;
            case 12:
                // A null binder gives a null callback. A same-process binder whose local interface
                // is a de is used directly. Anything else is wrapped in ae.
                IBinder callbackBinder = parcel.readStrongBinder();
                if (callbackBinder == null) {
                    initializationCallback = null;
                } else {
                    IInterface callbackInterface = callbackBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    if (callbackInterface instanceof de) {
                        initializationCallback = (de) callbackInterface;
                    } else {
                        initializationCallback = new ae(callbackBinder);
                    }
                }
                p7_2.b(parcel);
                registerInitializationCallback(initializationCallback);
                reply.writeNoException();
                return true;
            case 13:
                List initializationStatuses = getInitializationStatuses();
                reply.writeNoException();
                // writeTypedList writes -1 for a null list, which the proxy's createTypedArrayList
                // turns back into null.
                reply.writeTypedList(initializationStatuses);
                return true;
            case 14:
                zzfr adSize = (zzfr) p7_2.a(parcel, zzfr.CREATOR);
                p7_2.b(parcel);
                setAdSize(adSize);
                reply.writeNoException();
                return true;
            case 15:
                resetAdInspector();
                reply.writeNoException();
                return true;
            case 16:
                // Same resolution as case 12: null stays null, a local AdInspectorClosedListener
                // is reused, and a remote binder gets an AdInspectorClosedListenerProxy.
                IBinder listenerBinder = parcel.readStrongBinder();
                if (listenerBinder == null) {
                    closedListener = null;
                } else {
                    IInterface listenerInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (listenerInterface instanceof AdInspectorClosedListener) {
                        closedListener = (AdInspectorClosedListener) listenerInterface;
                    } else {
                        closedListener = new AdInspectorClosedListenerProxy(listenerBinder);
                    }
                }
                p7_2.b(parcel);
                setAdInspectorClosedListener(closedListener);
                reply.writeNoException();
                return true;
            case 17:
                boolean testDeviceEnabled = p7_2.f(parcel);
                p7_2.b(parcel);
                setTestDeviceEnabled(testDeviceEnabled);
                reply.writeNoException();
                return true;
            case 18:
                String pluginVersion = parcel.readString();
                p7_2.b(parcel);
                setPluginVersion(pluginVersion);
                reply.writeNoException();
                return true;
            // Unknown codes leave the reply untouched.
            default:
                return false;
        }
    }
}
