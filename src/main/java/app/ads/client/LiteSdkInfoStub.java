/*
 * Receiving side of ILiteSdkInfo: asInterface turns a binder into an ILiteSdkInfo, and v5 answers
 * the two transaction codes by calling the subclass getters and writing their results into the
 * reply.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzex;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.o7_2;
import com.google.android.gms.internal.ads.p7_2;

public abstract class LiteSdkInfoStub extends o7_2 implements ILiteSdkInfo {
    public LiteSdkInfoStub() {
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    public static ILiteSdkInfo asInterface(IBinder iBinder) {
        // A null binder gives null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // An object in the same process is returned directly without parceling; a remote binder is
        // wrapped in a LiteSdkInfoProxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if (queryLocalInterface instanceof ILiteSdkInfo) {
            return (ILiteSdkInfo) queryLocalInterface;
        } else {
            return new LiteSdkInfoProxy(iBinder);
        }
    }

    @Override
    public final boolean v5(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                zzex liteSdkVersion = getLiteSdkVersion();
                // The no-exception marker goes in before the payload, so the reply starts with its
                // status.
                reply.writeNoException();
                // Written as a parcelable, which LiteSdkInfoProxy reads back with zzex.CREATOR.
                p7_2.d(reply, liteSdkVersion);
                break;
            case 2:
                gf adapterCreator = getAdapterCreator();
                reply.writeNoException();
                // LiteSdkInfoProxy reads this branch's payload with readStrongBinder.
                p7_2.e(reply, adapterCreator);
                break;
            default:
                // Unknown codes return false with nothing written to the reply.
                return false;
        }
        return true;
    }
}
