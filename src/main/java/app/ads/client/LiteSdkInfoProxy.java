/*
 * Calls ILiteSdkInfo across a binder: each getter sends an empty parcel from F through C4 with a
 * code, reads the result out of the reply, then recycles the reply.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzex;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.n7_2;
import com.google.android.gms.internal.ads.p7_2;

public final class LiteSdkInfoProxy extends n7_2 implements ILiteSdkInfo {
    public LiteSdkInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);
    }

    @Override
    public final gf getAdapterCreator() {
        // Code 2 selects the adapter-creator branch of LiteSdkInfoStub.v5; the returned binder is
        // turned back into a gf by ff.w5.
        Parcel reply = C4(2, F());
        gf adapterCreator = ff.w5(reply.readStrongBinder());
        // Recycled only after the binder has been read, since a recycled Parcel no longer holds
        // its data.
        reply.recycle();
        return adapterCreator;
    }

    @Override
    public final zzex getLiteSdkVersion() {
        // Code 1 selects the version branch of LiteSdkInfoStub.v5; the result comes back as a
        // parcelable read with zzex.CREATOR.
        Parcel reply = C4(1, F());
        zzex version = (zzex) p7_2.a(reply, zzex.CREATOR);
        reply.recycle();
        return version;
    }
}
