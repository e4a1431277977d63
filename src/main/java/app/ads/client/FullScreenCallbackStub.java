/*
 * Receiving side of IFullScreenCallback: subclasses implement the five callbacks, and v5 decodes
 * an incoming transaction code into a call to one of them.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.o7_2;
import com.google.android.gms.internal.ads.p7_2;

public abstract class FullScreenCallbackStub extends o7_2 implements IFullScreenCallback {
    public FullScreenCallbackStub() {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    /**
     * Codes 1 to 5 match those sent by FullScreenCallbackProxy; any other code returns false
     * without writing a reply.
     */
    @Override
    public final boolean v5(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                // The error is read with zze.CREATOR, then p7_2.b is called on the same data
                // parcel, and only after that is the callback dispatched.
                zze error = (zze) p7_2.a(data, zze.CREATOR);
                p7_2.b(data);
                onAdFailedToShow(error);
                break;
            case 2:
                onAdImpression();
                break;
            case 3:
                onAdOpened();
                break;
            case 4:
                onAdClicked();
                break;
            case 5:
                onAdDismissed();
                break;
            default:
                return false;
        }
        // Reached only for known codes, so every handled event gets a no-exception reply with no
        // payload.
        reply.writeNoException();
        return true;
    }
}
