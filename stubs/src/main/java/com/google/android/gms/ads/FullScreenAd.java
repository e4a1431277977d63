// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served on Maven Central.
// Plain: a load answers at once with an inert ad, show reports shown then dismissed; nothing is drawn or fetched.
package com.google.android.gms.ads;

import android.content.Context;

/** Not in the real SDK: the shared body of the inert full-screen ads below. */
public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }

    /** Reports shown, then (after the reward, if any) dismissed. */
    protected void showInert(Runnable reward) {
        // onAdImpression is never called here, though the SDK reports one for each shown ad.
        FullScreenContentCallback c = callback;
        if (c != null) c.onAdShowedFullScreenContent();
        if (reward != null) reward.run();
        if (c != null) c.onAdDismissedFullScreenContent();
    }

    /** Answers at once: an inert ad, or an invalid-request error for a blank ad unit id. */
    protected static <T> void answer(Context context, String adUnitId, T ad, AdLoadCallback<T> callback) {
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request", "com.google.android.gms.ads"));
        } else {
            callback.onAdLoaded(ad);
        }
    }
}
