// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served on Maven Central.
// Plain: a load answers at once with an inert ad, show reports shown then dismissed; nothing is drawn or fetched.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
