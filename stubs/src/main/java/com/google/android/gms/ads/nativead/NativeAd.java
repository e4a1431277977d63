// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served on Maven Central.
// Plain: a load answers at once with an inert ad, show reports shown then dismissed; nothing is drawn or fetched.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** Inert: no assets. */
public class NativeAd {
    NativeAd() {}

    public String getHeadline() { return null; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public Image getIcon() { return null; }

    /**
     * Frees nothing, unlike the SDK's destroy, which releases the ad.
     */
    public void destroy() {}

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
