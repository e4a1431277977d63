/*
 * Builds an ad object in the same three ways as InterstitialAdLoaderCreator, but holds no adapter
 * provider. The creator path calls createAdManagerBanner, the loader path passes null for the
 * provider and 3 as its last argument, and the fallback passes the label "search".
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzr;
import wrapper.ObjectWrapperImpl;

public final class SearchAdLoaderCreator extends AdLoaderBase {
    public final Context context;
    public final zzr adSize;
    public final String adUnitId;
    public final AdLoaderFactory factory;

    @Override
    public final Object createFallback() {
        AdLoaderFactory.onFallback(this.context, "search");
        return new BannerAdStub();
    }

    @Override
    public final Object createWithCreator(IAdsCreator adsCreator) {
        // The context is wrapped afresh on each call. The constant matches the one passed by
        // InterstitialAdLoaderCreator's creator path.
        return adsCreator.createAdManagerBanner(new ObjectWrapperImpl(this.context), this.adSize, this.adUnitId, 251815200);
    }

    @Override
    public final Object createWithLoader() {
        // null fills the adapter-provider position that InterstitialAdLoaderCreator fills. The
        // cast throws ClassCastException if factory.loaderCreator is not an AdLoaderCreator.
        return ((AdLoaderCreator) this.factory.loaderCreator).createAdLoader(this.context, this.adSize, this.adUnitId, null, 3);
    }

    public SearchAdLoaderCreator(AdLoaderFactory adLoaderFactory, Context context, zzr adSize, String adUnitId) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.factory = adLoaderFactory;
    }
}
