// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served on Maven Central.
// Plain: a load answers at once with an inert ad, show reports shown then dismissed; nothing is drawn or fetched.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * The AdRequest argument is ignored, unlike the SDK, which sends it with the load.
 */
public class InterstitialAd extends FullScreenAd {
    InterstitialAd(String adUnitId) { super(adUnitId); }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answer(context, adUnitId, new InterstitialAd(adUnitId), callback);
    }

    public void show(Activity activity) { showInert(null); }
}
