/*
 * Holds the inputs for one app-open ad request and supplies the three creation paths AdLoaderBase
 * declares: a local fallback, a call through an IAdsCreator, and a loader built by the factory's
 * creator.
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.internal.ads.gf;

import wrapper.ObjectWrapperImpl;

public final class AppOpenAdTask extends AdLoaderBase {
    public final AdLoaderFactory factory;
    public final String adUnitId;
    public final gf adCreator;
    public final zzr adSize;
    public final Context context;

    public AppOpenAdTask(AdLoaderFactory factory, Context context, zzr adSize, String adUnitId, gf adCreator) {
        this.factory = factory;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adCreator = adCreator;
    }

    @Override
    public final Object createFallback() {
        // Records the type as app_open before handing back an inert BannerAdStub, whose loadAd
        // only logs and reports back asynchronously.
        AdLoaderFactory.logAdType(this.context, "app_open");
        return new BannerAdStub();
    }

    @Override
    public final Object createViaProxy(IAdsCreator adsCreator) {
        // Goes through createSearchAd with the stored size, unit id and creator, passing 251815200
        // as the clientJarVersion argument.
        return adsCreator.createSearchAd(new ObjectWrapperImpl(context), adSize, adUnitId, adCreator, 251815200);
    }

    @Override
    public final Object createAdLoader() {
        // factory.creator must be an AdLoaderCreator or the cast throws ClassCastException; this
        // task passes selector 4, where BannerAdTask passes 1.
        return ((AdLoaderCreator) this.factory.creator).createLoader(this.context, this.adSize, this.adUnitId, this.adCreator, 4);
    }
}
