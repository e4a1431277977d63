// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served on Maven Central.
// Plain: a load answers at once with an inert ad, show reports shown then dismissed; nothing is drawn or fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdSize getAdSize() { return adSize; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public AdListener getAdListener() { return adListener; }

    /** Answers at once: loaded, or an invalid-request error for a blank ad unit id. */
    public void loadAd(AdRequest request) {
        AdListener l = adListener;
        if (l == null) return;
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            l.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request", "com.google.android.gms.ads"));
        } else {
            l.onAdLoaded();
        }
    }

    /**
     * Always false; the SDK reports whether the loaded banner collapses.
     */
    public boolean isCollapsible() { return false; }

    /**
     * Frees nothing, unlike the SDK's destroy.
     */
    public void destroy() {}
}
