/*
 * Sends IFullScreenCallback events across a binder: each method takes a parcel from F and passes
 * it to G4 with a fixed code. FullScreenCallbackStub.v5 maps that code back to the same method.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.n7_2;
import com.google.android.gms.internal.ads.p7_2;

public final class FullScreenCallbackProxy extends n7_2 implements IFullScreenCallback {
    public FullScreenCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback", 0);
    }

    @Override
    public final void onAdOpened() {
        // Codes must match FullScreenCallbackStub: 3 opened, 5 dismissed, 1 failed to show, 2
        // impression, 4 clicked.
        G4(3, F());
    }

    @Override
    public final void onAdDismissed() {
        G4(5, F());
    }

    @Override
    public final void onAdFailedToShow(zze zze) {
        // Only the failure event carries data: the zze error is written into the parcel before
        // sending, and the stub reads it back with zze.CREATOR.
        Parcel parcel = F();
        p7_2.c(parcel, zze);
        G4(1, parcel);
    }

    @Override
    public final void onAdImpression() {
        G4(2, F());
    }

    @Override
    public final void onAdClicked() {
        G4(4, F());
    }
}
