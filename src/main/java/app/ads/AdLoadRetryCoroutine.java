package app.ads;

import android.util.Log;

import adconfig.AppOpenConfig;
import adconfig.BannerConfig;
import adconfig.InterstitialConfig;
import adconfig.NativeConfig;
import adconfig.RewardedConfig;
import adconfig.RewardedInterstitialConfig;
import app.prefs.AppPreferences;
import app.adconfig.RemoteAdConfigProvider;
import continuation.ResumeHandle;
import coroutine.SuspendBlock;
import function.BinaryFunction;
import nativead.NativeStyle;
import placement.AdFormat;
import placement.AdPlacement;
import placement.NoFillError;
import placement.RequestError;
import reflect.KProperty;
import scope.CoroutineScopeRef;
import time.Clock;
import unit.UnitValue;
import utils.AnalyticsLogger;

/**
 * After a failed load, this stores a per-format "disabled until" time in preferences, chosen by
 * the type of lastError. Banner uses properties 7 and 8, native 9 and 10, interstitial 11 and 12,
 * rewarded 13 and 14, rewarded interstitial 15 and 16, and app open 17 and 18. Formats outside
 * these branches write nothing.
 */
public final class AdLoadRetryCoroutine extends SuspendBlock implements BinaryFunction {
    public final AdPlacement adResult;
    public final AdController controller;

    public AdLoadRetryCoroutine(AdPlacement placement, AdController adController, ResumeHandle completion) {
        super(2, completion);
        adResult = placement;
        controller = adController;
    }

    @Override
    public final ResumeHandle create(Object value, ResumeHandle completion) {
        return new AdLoadRetryCoroutine(adResult, controller, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AnalyticsLogger.throwOnFailure(result);
        // The time is read once, so every comparison and new deadline in this call uses the same
        // instant.
        long timeClick = Clock.now();
        AdPlacement placement = adResult;
        boolean isBanner = placement.getFormat() instanceof AdFormat.Banner;
        AdController adController = controller;
        if (isBanner) {
            BannerConfig config = ((RemoteAdConfigProvider) adController.configProvider).getBannerConfig();
            Log.d("AdmobManager", "disableLoadAdsWhenLoadFailed " + placement.getName() + ": " + placement.lastError);

            // A window is written only when the stored one has already passed, so repeated
            // failures never extend a running window. For example, a failure at 1000 with a
            // noFillDisableTime of 600 stores 1600, and a failure at 1200 leaves 1600 in place.
            if (placement.lastError instanceof NoFillError) {
                AppPreferences prefs = adController.preferences;
                KProperty[] properties = AppPreferences.delegatedProperties;

                if (timeClick > ((Number) prefs.bannerNoFillDisabledUntil.getValue(prefs, properties[7])).longValue()) {
                    prefs.bannerNoFillDisabledUntil.setValue(prefs, properties[7], Long.valueOf(timeClick + config.noFillDisableTime));
                    // The early return happens only when a new no-fill window was written.
                    // Otherwise control falls through to the RequestError check.
                    return UnitValue.INSTANCE;
                }
            }
            if (placement.lastError instanceof RequestError) {
                AppPreferences prefs = adController.preferences;
                KProperty[] properties = AppPreferences.delegatedProperties;
                if (timeClick > ((Number) prefs.bannerErrorDisabledUntil.getValue(prefs, properties[8])).longValue()) {
                    // The deadline is Clock.now() plus the configured time, so the config times
                    // share Clock.now()'s unit.
                    prefs.bannerErrorDisabledUntil.setValue(prefs, properties[8], Long.valueOf(timeClick + config.errorDisableTime));
                }
            }
        } else if (placement.getFormat() instanceof AdFormat.Native) {
            RemoteAdConfigProvider provider = (RemoteAdConfigProvider) adController.configProvider;
            NativeConfig config = provider.nativeConfig;
            if (config == null) {
                // With no native config set, this falls back to the Standard style config.
                config = provider.getNativeConfig(NativeStyle.Standard.INSTANCE);
                Log.e("ALO", "getConfigNativeAds");
            }
            if (placement.lastError instanceof NoFillError) {
                AppPreferences prefs = adController.preferences;
                KProperty[] properties = AppPreferences.delegatedProperties;
                if (timeClick > ((Number) prefs.nativeNoFillDisabledUntil.getValue(prefs, properties[9])).longValue()) {
                    prefs.nativeNoFillDisabledUntil.setValue(prefs, properties[9], Long.valueOf(timeClick + config.noFillDisableTime));
                    return UnitValue.INSTANCE;
                }
            }
            if (placement.lastError instanceof RequestError) {
                AppPreferences prefs = adController.preferences;
                KProperty[] properties = AppPreferences.delegatedProperties;
                if (timeClick > ((Number) prefs.nativeErrorDisabledUntil.getValue(prefs, properties[10])).longValue()) {
                    prefs.nativeErrorDisabledUntil.setValue(prefs, properties[10], Long.valueOf(timeClick + config.errorDisableTime));
                }
            }
        } else if (placement.getFormat() instanceof AdFormat.Interstitial) {
            InterstitialConfig config = ((RemoteAdConfigProvider) adController.configProvider).getInterstitialConfig();
            if (placement.lastError instanceof NoFillError) {
                AppPreferences prefs = adController.preferences;
                KProperty[] properties = AppPreferences.delegatedProperties;
                if (timeClick > ((Number) prefs.interstitialNoFillDisabledUntil.getValue(prefs, properties[11])).longValue()) {
                    prefs.interstitialNoFillDisabledUntil.setValue(prefs, properties[11], Long.valueOf(timeClick + config.noFillDisableTime));
                    return UnitValue.INSTANCE;
                }
            }
            if (placement.lastError instanceof RequestError) {
                AppPreferences prefs = adController.preferences;
                KProperty[] properties = AppPreferences.delegatedProperties;
                if (timeClick > ((Number) prefs.interstitialErrorDisabledUntil.getValue(prefs, properties[12])).longValue()) {
                    prefs.interstitialErrorDisabledUntil.setValue(prefs, properties[12], Long.valueOf(timeClick + config.errorDisableTime));
                }
            }
        } else if (placement.getFormat() instanceof AdFormat.Rewarded) {
            RewardedConfig config = ((RemoteAdConfigProvider) adController.configProvider).getRewardedConfig();
            if (placement.lastError instanceof NoFillError) {
                AppPreferences prefs = adController.preferences;
                KProperty[] properties = AppPreferences.delegatedProperties;
                if (timeClick > ((Number) prefs.rewardedNoFillDisabledUntil.getValue(prefs, properties[13])).longValue()) {
                    prefs.rewardedNoFillDisabledUntil.setValue(prefs, properties[13], Long.valueOf(timeClick + config.noFillDisableTime));
                    return UnitValue.INSTANCE;
                }
            }
            if (placement.lastError instanceof RequestError) {
                AppPreferences prefs = adController.preferences;
                KProperty[] properties = AppPreferences.delegatedProperties;
                if (timeClick > ((Number) prefs.rewardedErrorDisabledUntil.getValue(prefs, properties[14])).longValue()) {
                    prefs.rewardedErrorDisabledUntil.setValue(prefs, properties[14], Long.valueOf(timeClick + config.errorDisableTime));
                }
            }
        } else if (placement.getFormat() instanceof AdFormat.RewardedInterstitial) {
            RewardedInterstitialConfig config = ((RemoteAdConfigProvider) adController.configProvider).getRewardedInterstitialConfig();
            if (placement.lastError instanceof NoFillError) {
                AppPreferences prefs = adController.preferences;
                KProperty[] properties = AppPreferences.delegatedProperties;
                if (timeClick > ((Number) prefs.rewardedInterstitialNoFillDisabledUntil.getValue(prefs, properties[15])).longValue()) {
                    prefs.rewardedInterstitialNoFillDisabledUntil.setValue(prefs, properties[15], Long.valueOf(timeClick + config.noFillDisableTime));
                    return UnitValue.INSTANCE;
                }
            }
            if (placement.lastError instanceof RequestError) {
                AppPreferences prefs = adController.preferences;
                KProperty[] properties = AppPreferences.delegatedProperties;
                if (timeClick > ((Number) prefs.rewardedInterstitialErrorDisabledUntil.getValue(prefs, properties[16])).longValue()) {
                    prefs.rewardedInterstitialErrorDisabledUntil.setValue(prefs, properties[16], Long.valueOf(timeClick + config.errorDisableTime));
                }
            }
        } else if (placement.getFormat() instanceof AdFormat.AppOpen) {
            AppOpenConfig config = ((RemoteAdConfigProvider) adController.configProvider).getAppOpenConfig();
            if (placement.lastError instanceof NoFillError) {
                AppPreferences prefs = adController.preferences;
                KProperty[] properties = AppPreferences.delegatedProperties;
                if (timeClick > ((Number) prefs.appOpenNoFillDisabledUntil.getValue(prefs, properties[17])).longValue()) {
                    prefs.appOpenNoFillDisabledUntil.setValue(prefs, properties[17], Long.valueOf(timeClick + config.noFillDisableTime));
                    return UnitValue.INSTANCE;
                }
            }
            if (placement.lastError instanceof RequestError) {
                AppPreferences prefs = adController.preferences;
                KProperty[] properties = AppPreferences.delegatedProperties;
                if (timeClick > ((Number) prefs.appOpenErrorDisabledUntil.getValue(prefs, properties[18])).longValue()) {
                    prefs.appOpenErrorDisabledUntil.setValue(prefs, properties[18], Long.valueOf(timeClick + config.errorDisableTime));
                }
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // This runs invokeSuspend synchronously and always returns Unit, dropping its result.
        AdLoadRetryCoroutine coroutine = (AdLoadRetryCoroutine) create((CoroutineScopeRef) scope, (ResumeHandle) completion);
        UnitValue unitValue = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }
}
