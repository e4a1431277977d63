/*
 * Holds one request's context, size, ad unit id and adapter provider, and gives AdLoaderBase three
 * ways to build the ad object: through an IAdsCreator, through the factory's loader creator, or as
 * a fallback stub. None of the three calls another, and each reads the same final fields.
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.internal.ads.df;
import wrapper.ObjectWrapperImpl;

public final class InterstitialAdLoaderCreator extends AdLoaderBase {
    public final Context context;
    public final zzr adSize;
    public final String adUnitId;
    public final df adapterProvider;
    public final AdLoaderFactory factory;

    @Override
    public final Object createFallback() {
        // Passes the label "interstitial" to AdLoaderFactory.onFallback, then returns a
        // BannerAdStub, the same stub type SearchAdLoaderCreator returns.
        AdLoaderFactory.onFallback(this.context, "interstitial");
        return new BannerAdStub();
    }

    @Override
    public final Object createWithCreator(IAdsCreator adsCreator) {
        // The creator method takes a wrapped object, not a Context, so the context is wrapped on
        // every call.
        ObjectWrapperImpl contextWrapper = new ObjectWrapperImpl(this.context);
        df adapterProvider = this.adapterProvider;
        // This path goes through createAppOpenAd and passes the adapter provider. The constant
        // 251815200 is also written by MobileAdsSettingManagerCreatorProxy.
        return adsCreator.createAppOpenAd(contextWrapper, this.adSize, this.adUnitId, adapterProvider, 251815200);
    }

    @Override
    public final Object createWithLoader() {
        // loaderCreator is cast, so this path throws ClassCastException if the factory holds
        // another type. The last argument here is 2, where SearchAdLoaderCreator passes 3.
        AdLoaderCreator adLoaderCreator = (AdLoaderCreator) this.factory.loaderCreator;
        df adapterProvider = this.adapterProvider;
        zzr adSize = this.adSize;
        return adLoaderCreator.createAdLoader(this.context, adSize, this.adUnitId, adapterProvider, 2);
    }

    public InterstitialAdLoaderCreator(AdLoaderFactory adLoaderFactory, Context context, zzr adSize, String adUnitId, df adapterProvider) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adapterProvider = adapterProvider;
        this.factory = adLoaderFactory;
    }
}
