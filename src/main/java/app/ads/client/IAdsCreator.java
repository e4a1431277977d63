/*
 * Binder interface for creating each remote ad component: banners, interstitials, rewarded and
 * app-open ads, ad-manager banners, the ad inspector, offline utilities, signal generators,
 * settings managers, search ads and out-of-context testers. Every method takes the caller's
 * context wrapped in an IObjectWrapper. Most also take a clientJarVersion, which AppOpenAdTask,
 * BannerAdTask and the other tasks fill with 251815200.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.internal.ads.Eg;
import com.google.android.gms.internal.ads.Ni;
import com.google.android.gms.internal.ads.Rb;
import com.google.android.gms.internal.ads.Uh;
import com.google.android.gms.internal.ads.gf;
import com.google.android.gms.internal.ads.xg;

public interface IAdsCreator extends IInterface {
    /**
     * Called by BannerAdTask.createViaProxy with the requested size and unit id.
     */
    IAdView createBannerAd(wrapper.IObjectWrapper context, zzr adSize, String adUnitId,
                           gf adapterCreator, int clientJarVersion);

    IInterstitialAd createInterstitialAd(wrapper.IObjectWrapper context, String adUnitId,
                                         gf adapterCreator, int clientJarVersion);

    Uh createRewardedAd(wrapper.IObjectWrapper context, String adUnitId,
                                  gf adapterCreator, int clientJarVersion);

    IAdView createAppOpenAd(wrapper.IObjectWrapper context, zzr adSize, String adUnitId,
                            gf adapterCreator, int clientJarVersion);

    IAdView createAdManagerBanner(wrapper.IObjectWrapper context, zzr adSize, String adUnitId,
                                  int clientJarVersion);

    /**
     * Takes a second wrapper instead of an adapter creator and version, unlike the ad-creating
     * methods.
     */
    Rb createAdInspector(wrapper.IObjectWrapper context, wrapper.IObjectWrapper onNewCallbackExecutor);

    /**
     * OfflineUtilsTask passes its df request as the gf argument here, and SignalGeneratorTask does
     * the same for createSignalGenerator.
     */
    xg createOfflineUtils(wrapper.IObjectWrapper context, gf adapterCreator, int clientJarVersion);

    Ni createSignalGenerator(wrapper.IObjectWrapper context, gf adapterCreator, int clientJarVersion);

    Eg createMobileAdsSettings(wrapper.IObjectWrapper context);

    MobileAdsSettingManager createAdLoaderBuilder(wrapper.IObjectWrapper context, int clientJarVersion);

    /**
     * AppOpenAdTask.createViaProxy calls this method rather than createAppOpenAd.
     */
    IAdView createSearchAd(wrapper.IObjectWrapper context, zzr adSize, String adUnitId,
                                gf adapterCreator, int clientJarVersion);

    /**
     * OutOfContextTesterTask calls this only when its xa.v9 flag reads true.
     */
    IOutOfContextTester createOutOfContextTester(wrapper.IObjectWrapper context, gf adapterCreator,
                                                        int clientJarVersion);
}
