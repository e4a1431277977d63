/*
 * Passes ad lifecycle callbacks that arrive through AdListenerBase on to the AdListener given at
 * construction. Each forwarding method reads the listener field and does nothing when it is null,
 * so the adapter can be built without a listener. The two video callbacks and the integer-code
 * failure callback have empty bodies.
 */
package app.ads.client;

import com.google.android.gms.ads.internal.client.zze;
import ads.AdListener;

public final class AdListenerAdapter extends AdListenerBase {
    /**
     * May be null, and every method that forwards a callback checks it first.
     */
    public final AdListener listener;

    public AdListenerAdapter(AdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public final void onVideoComplete() {
    }

    @Override
    public final void onAdClosed() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    @Override
    public final void onAdOpened() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    @Override
    public final void onAdImpression() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdImpression();
        }
    }

    @Override
    public final void onVideoPlay() {
    }

    @Override
    public final void onAdClicked() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public final void onAdFailed(zze error) {
        AdListener adListener = this.listener;
        if (adListener != null) {
            // The zze itself is not passed on; only the result of its w() method reaches
            // onAdFailedToLoad. So error must be non-null whenever a listener is set, or this line
            // throws NullPointerException.
            adListener.onAdFailedToLoad(error.w());
        }
    }

    @Override
    public final void onAdFailedCode(int errorCode) {
    }

    @Override
    public final void onAdLoaded() {
        AdListener adListener = this.listener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
