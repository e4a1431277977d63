// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served on Maven Central.
// Plain: a load answers at once with an inert ad, show reports shown then dismissed; nothing is drawn or fetched.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes before returning, with no adapters; the SDK completes later and lists its
        // adapters.
        listener.onInitializationComplete(new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        });
    }

    public static void setAppVolume(float volume) {}
}
