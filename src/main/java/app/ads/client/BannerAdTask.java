/*
 * Holds the inputs for one banner ad request and supplies the three creation paths AdLoaderBase
 * declares. It differs from AppOpenAdTask only in the logged type, the IAdsCreator method it calls
 * and the loader selector.
 */
package app.ads.client;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.internal.ads.gf;

import wrapper.ObjectWrapperImpl;

public final class BannerAdTask extends AdLoaderBase {
    public final AdLoaderFactory factory;
    public final String adUnitId;
    public final gf adCreator;
    public final zzr adSize;
    public final Context context;

    public BannerAdTask(AdLoaderFactory factory, Context context, zzr adSize, String adUnitId, gf adCreator) {
        this.factory = factory;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adCreator = adCreator;
    }

    @Override
    public final Object createFallback() {
        // Logs the banner type, then returns a BannerAdStub, so the caller still gets an object
        // whose loadAd reports back asynchronously.
        AdLoaderFactory.logAdType(this.context, "banner");
        return new BannerAdStub();
    }

    @Override
    public final Object createViaProxy(IAdsCreator adsCreator) {
        // createBannerAd receives the context wrapped in an ObjectWrapperImpl, the stored size,
        // unit id and creator, and 251815200 as clientJarVersion.
        return adsCreator.createBannerAd(new ObjectWrapperImpl(context), adSize, adUnitId, adCreator, 251815200);
    }

    @Override
    public final Object createAdLoader() {
        // Selector 1 here, against 4 in AppOpenAdTask; factory.creator must be an AdLoaderCreator
        // or the cast throws.
        return ((AdLoaderCreator) this.factory.creator).createLoader(this.context, this.adSize, this.adUnitId, this.adCreator, 1);
    }
}
