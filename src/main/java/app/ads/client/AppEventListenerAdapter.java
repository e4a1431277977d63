/*
 * Forwards app-event callbacks to an AppEventListener. The second constructor argument, a pe
 * object, is what a later onNativeAdClicked hands to that listener. Both fields may be null, and
 * each method checks before calling.
 */
package app.ads.client;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.pe;
import ads.AppEventListener;

public final class AppEventListenerAdapter extends AppEventListenerBase {
    public final AppEventListener appEventListener;
    public final pe nativeAdListener;

    public AppEventListenerAdapter(AppEventListener appEventListener, pe nativeAdListener) {
        this.appEventListener = appEventListener;
        this.nativeAdListener = nativeAdListener;
    }

    @Override
    public final void onNativeAdClicked() {
        AppEventListener appEventListener = this.appEventListener;
        // Forwards only when both the listener and the stored pe object are set; if either is
        // null, the call does nothing.
        if (!(appEventListener == null || this.nativeAdListener == null)) {
            appEventListener.onAdLoaded(this.nativeAdListener);
        }
    }

    @Override
    public final void onAppEvent(zze error) {
        AppEventListener appEventListener = this.appEventListener;
        if (appEventListener != null) {
            // Only error.w() is forwarded, so error must be non-null whenever a listener is set.
            appEventListener.onAdFailedToLoad(error.w());
        }
    }
}
