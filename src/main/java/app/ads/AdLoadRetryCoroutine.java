/*
 * Runs as a coroutine body that puts a cooling-off period on loading a format after one of its
 * placements failed to load. The placement's format picks the remote config section and the pair
 * of stored expiry times, and its lastError picks which of the two is written. create copies the
 * captured placement and controller into a new instance bound to another continuation. invoke
 * builds such a copy and runs invokeSuspend at once, with no suspension point.
 */
package app.ads;

import android.util.Log;

import advariant.AdVariant;
import adsconfig.AppOpenAdsConfig;
import adsconfig.BannerAdsConfig;
import adsconfig.InterstitialAdsConfig;
import adsconfig.NativeAdsConfig;
import adsconfig.RewardedAdsConfig;
import adsconfig.RewardedInterstitialAdsConfig;
import app.prefs.AppPreferences;
import app.adconfig.RemoteAdConfigProvider;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import placement.AdFormat;
import placement.AdPlacement;
import placement.NoFillError;
import placement.RequestError;
import app.util.Clock;

/**
 * After a failed load, this stores a per-format "disabled until" time in preferences, chosen by
 * the type of lastError. Banner uses properties 7 and 8, native 9 and 10, interstitial 11 and 12,
 * rewarded 15 and 16, rewarded interstitial 13 and 14 (AppPreferences' order), and app open 17 and 18.
 * No-fill writes the HighFloor time, an error the MediumFloor time; config times are seconds. Formats outside
 * these branches write nothing.
 */
public final class AdLoadRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies both the format, which selects the branch, and lastError, which selects the expiry
     * that is written.
     */
    public final AdPlacement adResult;
    public final AdController controller;

    public AdLoadRetryCoroutine(AdPlacement placement, AdController adController, Continuation completion) {
        super(2, completion);
        adResult = placement;
        controller = adController;
    }

    /**
     * create ignores its value argument; the copy shares the same placement and controller.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AdLoadRetryCoroutine(adResult, controller, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        // One timestamp serves as both the comparison point and the base of the new expiry, so the
        // two always agree.
        long timeClick = Clock.now();
        AdPlacement placement = adResult;
        boolean isBanner = placement.getFormat() instanceof AdFormat.Banner;
        AdController adController = controller;
        if (isBanner) {
            BannerAdsConfig config = ((RemoteAdConfigProvider) adController.configProvider).getConfigBannerAds();
            // Only the banner branch logs; the other branches write without logging.
            Log.d("AdmobManager", "disableLoadAdsWhenLoadFailed " + placement.getName() + ": " + placement.lastError);

            // lastError is tested with instanceof, so a null error matches neither type and
            // nothing is written.
            if (placement.lastError instanceof NoFillError) {
                AppPreferences prefs = adController.preferences;

                // A window is replaced only after its stored expiry has passed. With now at
                // 1,000,000, a stored 1,200,000 is left unchanged. With a stored 900,000 and a
                // timeDisableV3 of 600, the new expiry is 1,000,000 + 600 × 1000 = 1,600,000.
                if (timeClick > prefs.getExpiredTimeDisableLoadBannerAdsHighFloor()) {
                    prefs.setExpiredTimeDisableLoadBannerAdsHighFloor(timeClick + config.getTimeDisableV3() * 1000L);
                    // Returning here skips the RequestError check. While the no-fill window is
                    // still running, control falls through to that check, which writes only if
                    // lastError is also a RequestError.
                    return Unit.INSTANCE;
                }
            }
            if (placement.lastError instanceof RequestError) {
                AppPreferences prefs = adController.preferences;
                // The medium-floor expiry follows the same rule, with timeDisableV2 as its length.
                if (timeClick > prefs.getExpiredTimeDisableLoadBannerAdsMediumFloor()) {
                    prefs.setExpiredTimeDisableLoadBannerAdsMediumFloor(timeClick + config.getTimeDisableV2() * 1000L);
                }
            }
        } else if (placement.getFormat() instanceof AdFormat.Native) {
            RemoteAdConfigProvider provider = (RemoteAdConfigProvider) adController.configProvider;
            // The provider keeps no native getter: the config is read for the base variant.
            NativeAdsConfig config = provider.loadConfigNativeAds(AdVariant.AdVariantDefault.INSTANCE);
            if (placement.lastError instanceof NoFillError) {
                AppPreferences prefs = adController.preferences;
                if (timeClick > prefs.getExpiredTimeDisableLoadNativeAdsHighFloor()) {
                    prefs.setExpiredTimeDisableLoadNativeAdsHighFloor(timeClick + config.getTimeDisableV3() * 1000L);
                    return Unit.INSTANCE;
                }
            }
            if (placement.lastError instanceof RequestError) {
                AppPreferences prefs = adController.preferences;
                if (timeClick > prefs.getExpiredTimeDisableLoadNativeAdsMediumFloor()) {
                    prefs.setExpiredTimeDisableLoadNativeAdsMediumFloor(timeClick + config.getTimeDisableV2() * 1000L);
                }
            }
        } else if (placement.getFormat() instanceof AdFormat.Interstitial) {
            // The interstitial, rewarded and rewarded-interstitial branches repeat the banner
            // logic, each with its own config section and preference pair.
            InterstitialAdsConfig config = ((RemoteAdConfigProvider) adController.configProvider).getConfigInterstitialAds();
            if (placement.lastError instanceof NoFillError) {
                AppPreferences prefs = adController.preferences;
                if (timeClick > prefs.getExpiredTimeDisableLoadInterstitialAdsHighFloor()) {
                    prefs.setExpiredTimeDisableLoadInterstitialAdsHighFloor(timeClick + config.getTimeDisableV3() * 1000L);
                    return Unit.INSTANCE;
                }
            }
            if (placement.lastError instanceof RequestError) {
                AppPreferences prefs = adController.preferences;
                if (timeClick > prefs.getExpiredTimeDisableLoadInterstitialAdsMediumFloor()) {
                    prefs.setExpiredTimeDisableLoadInterstitialAdsMediumFloor(timeClick + config.getTimeDisableV2() * 1000L);
                }
            }
        } else if (placement.getFormat() instanceof AdFormat.Rewarded) {
            RewardedAdsConfig config = ((RemoteAdConfigProvider) adController.configProvider).getConfigRewardedAds();
            if (placement.lastError instanceof NoFillError) {
                AppPreferences prefs = adController.preferences;
                if (timeClick > prefs.getExpiredTimeDisableLoadRewardedAdsHighFloor()) {
                    prefs.setExpiredTimeDisableLoadRewardedAdsHighFloor(timeClick + config.getTimeDisableV3() * 1000L);
                    return Unit.INSTANCE;
                }
            }
            if (placement.lastError instanceof RequestError) {
                AppPreferences prefs = adController.preferences;
                if (timeClick > prefs.getExpiredTimeDisableLoadRewardedAdsMediumFloor()) {
                    prefs.setExpiredTimeDisableLoadRewardedAdsMediumFloor(timeClick + config.getTimeDisableV2() * 1000L);
                }
            }
        } else if (placement.getFormat() instanceof AdFormat.RewardedInterstitial) {
            RewardedInterstitialAdsConfig config = ((RemoteAdConfigProvider) adController.configProvider).getConfigRewardedInterstitialAds();
            if (placement.lastError instanceof NoFillError) {
                AppPreferences prefs = adController.preferences;
                if (timeClick > prefs.getExpiredTimeDisableLoadRewardedInterstitialAdsHighFloor()) {
                    prefs.setExpiredTimeDisableLoadRewardedInterstitialAdsHighFloor(timeClick + config.getTimeDisableV3() * 1000L);
                    return Unit.INSTANCE;
                }
            }
            if (placement.lastError instanceof RequestError) {
                AppPreferences prefs = adController.preferences;
                if (timeClick > prefs.getExpiredTimeDisableLoadRewardedInterstitialAdsMediumFloor()) {
                    prefs.setExpiredTimeDisableLoadRewardedInterstitialAdsMediumFloor(timeClick + config.getTimeDisableV2() * 1000L);
                }
            }
        } else if (placement.getFormat() instanceof AdFormat.AppOpen) {
            // The app-open config names its lengths in seconds explicitly; the arithmetic is the
            // same as in the other branches.
            AppOpenAdsConfig config = ((RemoteAdConfigProvider) adController.configProvider).getConfigAppOpenAds();
            if (placement.lastError instanceof NoFillError) {
                AppPreferences prefs = adController.preferences;
                if (timeClick > prefs.getExpiredTimeDisableLoadAppOpenAdsHighFloor()) {
                    prefs.setExpiredTimeDisableLoadAppOpenAdsHighFloor(timeClick + config.getTimeDisableV3InSecond() * 1000L);
                    return Unit.INSTANCE;
                }
            }
            if (placement.lastError instanceof RequestError) {
                AppPreferences prefs = adController.preferences;
                if (timeClick > prefs.getExpiredTimeDisableLoadAppOpenAdsMediumFloor()) {
                    prefs.setExpiredTimeDisableLoadAppOpenAdsMediumFloor(timeClick + config.getTimeDisableV2InSecond() * 1000L);
                }
            }
        }
        // Reached for formats with no branch, for errors of neither type, and after any
        // medium-floor check. Every path returns Unit.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The new instance's invokeSuspend runs directly on the calling thread, and invoke returns
        // Unit whatever that call yields.
        AdLoadRetryCoroutine coroutine = (AdLoadRetryCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unitValue = Unit.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }
}
