/*
 * Ad-loader builder that keeps only the IAdListener handed to setAdListener. Every other option
 * setter discards its argument, including native, view and video options, custom template
 * listeners and request info. Both asAdLoaderStub and asAdListenerAdapter wrap this instance in a
 * new AdListenerAdapter, which gives the adapter a reference to this builder and to its public
 * adListener field.
 */
package app.ads.client;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.internal.ads.gc;
import com.google.android.gms.internal.ads.jc;
import com.google.android.gms.internal.ads.mc;
import com.google.android.gms.internal.ads.oe;
import com.google.android.gms.internal.ads.pc;
import com.google.android.gms.internal.ads.tc;
import com.google.android.gms.internal.ads.wc;
import com.google.android.gms.internal.ads.zzbfv;
import com.google.android.gms.internal.ads.zzbmg;

public final class AdListenerStub extends AdListenerBase2 {
    /**
     * Null until setAdListener runs; a later call replaces the earlier listener.
     */
    public IAdListener adListener;

    @Override
    public final void setNativeAdOptions(wc nativeAdOptions) {

    }

    @Override
    public final void setCorrelationIdProvider(CorrelationIdProxy correlationIdProvider) {

    }

    @Override
    public final void setAdLoadListener(oe oeVar) {

    }

    @Override
    public final void setOnContentAdLoaded(zzbmg onContentAdLoadedListener) {

    }

    @Override
    public final void setPublisherAdViewOptions(PublisherAdViewOptions publisherAdViewOptions) {

    }

    @Override
    public final void setAdManagerAdViewOptions(AdManagerAdViewOptions AdManagerAdViewOptions) {

    }

    @Override
    public final void setUnifiedNativeAdListener(gc unifiedNativeAdListener) {

    }

    /**
     * Custom template registration is dropped, so no template name or click listener is
     * remembered.
     */
    @Override
    public final void setOnCustomTemplateAdLoaded(String str, pc onCustomTemplateAdLoadedListener, mc onCustomClickListener) {

    }

    @Override
    public final void setVideoOptions(zzbfv videoOptions)
        {
        }

    @Override
    public final void setAdRequestInfo(tc adManagerAdRequestOptions, zzr adSizeParcel)
        {
        }

    /**
     * Each call builds a new adapter, but every adapter is handed this same builder and so sees
     * the same stored listener.
     */
    public final AdListenerAdapter asAdLoaderStub() {
        return new AdListenerAdapter(this);
    }

    @Override
    public final void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void setOnAdViewLoadedListener(jc onAdViewLoadedListener) {

    }

    /**
     * Same construction as asAdLoaderStub, returned under the IAdListenerAdapter type.
     */
    @Override
    public final IAdListenerAdapter asAdListenerAdapter() {
        return new AdListenerAdapter(this);
    }
}
