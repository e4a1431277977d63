/*
 * Five full-screen ad events, sent by FullScreenCallbackProxy and received by
 * FullScreenCallbackStub.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface IFullScreenCallback extends IInterface{
    void onAdOpened();

    void onAdDismissed();

    void onAdFailedToShow(zze error);

    void onAdImpression();

    void onAdClicked();
}
