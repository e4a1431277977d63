/*
 * Pairs each ad format's ConfigKey, built from a Context and an AdVariant, with the settings used
 * when that key has no remote value. Every default retries zero times, has empty delay lists, and
 * uses 60 s for the v3 disable span and 30 s for the v2 span.
 */
package adsconfigkey

import adsconfig.AppOpenAdsConfig
import adsconfig.BannerAdsConfig
import adsconfig.InterstitialAdsConfig
import adsconfig.NativeAdsConfig
import adsconfig.RewardedAdsConfig
import adsconfig.RewardedInterstitialAdsConfig
import advariant.AdVariant
import android.content.Context
import configkey.ConfigKey

// Default: the settings used when the key is missing from the remote config.

class AppOpenAdsConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        /**
         * By position: zero retries, a 1 s interval, 60 s v3 and 30 s v2 disable spans, and empty
         * debug and S delay lists.
         */
        val Default = AppOpenAdsConfig(0, 1L, 60L, 30L, emptyList(), emptyList())
    }
}

class BannerAdsConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        /**
         * By position, the fourth value, 45, is bannerCollapsibleTimeInterval.
         */
        val Default = BannerAdsConfig(0, 60L, 30L, 45L, emptyList(), emptyList())
    }
}

class InterstitialAdsConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        /**
         * By position: no waiting for a load, 10 shows per session, a 600 s session, a 37 s
         * interval, 10 s after an app-open ad, zero retries, empty delay lists, then 60 s and 30 s
         * disable spans.
         */
        val Default = InterstitialAdsConfig(false, 10, 600L, 37L, 10L, 0, emptyList(), emptyList(), 60L, 30L)
    }
}

class NativeAdsConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        val Default = NativeAdsConfig(0, emptyList(), emptyList(), 60L, 30L)
    }
}

class RewardedAdsConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        val Default = RewardedAdsConfig(false, 0, emptyList(), emptyList(), 60L, 30L)
    }
}

class RewardedInterstitialAdsConfigKey(context: Context, variant: AdVariant) : ConfigKey(context, variant) {
    companion object {
        val Default = RewardedInterstitialAdsConfig(false, 0, emptyList(), emptyList(), 60L, 30L)
    }
}
