// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served on Maven Central.
// Plain: a load answers at once with an inert ad, show reports shown then dismissed; nothing is drawn or fetched.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.InertNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) { this.builder = builder; }

    /**
     * Always false, since loads finish inside loadAd; the SDK's is true while a request runs.
     */
    public boolean isLoading() { return false; }

    /** Answers at once: an inert native ad, or an invalid-request error for a blank ad unit id. */
    public void loadAd(AdRequest request) {
        if (builder.adUnitId == null || builder.adUnitId.trim().isEmpty()) {
            if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request", "com.google.android.gms.ads"));
            }
        } else if (builder.nativeListener != null) {
            builder.nativeListener.onNativeAdLoaded(InertNativeAd.create());
            if (builder.adListener != null) builder.adListener.onAdLoaded();
        }
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * Ignores the options the SDK applies to native ads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public AdLoader build() { return new AdLoader(this); }
    }
}
