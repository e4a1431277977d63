/*
 * Defines how the app reaches its remote settings. It offers one lookup of an ad placement by
 * name, plus get and load calls for each ad format, the raw app settings, the daily schedule and
 * each screen. A get call answers from what is already held. A load call takes an AdVariant and
 * reads that tier's remote values. Some settings, such as native ads, the schedule and the
 * language and shortcut screens, have only a load call, so a reader of those must choose a
 * variant.
 */
package adprovider

import adplace.AdConfig
import adsconfig.AppOpenAdsConfig
import adsconfig.BannerAdsConfig
import adsconfig.InterstitialAdsConfig
import adsconfig.NativeAdsConfig
import adsconfig.RewardedAdsConfig
import adsconfig.RewardedInterstitialAdsConfig
import advariant.AdVariant
import appconfig.AppRawConfig
import scheduleconfig.ScheduleDailyConfig
import screenconfig.AppShortcutScreenConfig
import screenconfig.HomeScreenConfig
import screenconfig.IntroductionScreenConfig
import screenconfig.LanguageScreenConfig
import screenconfig.SoundDetailScreenConfig
import screenconfig.SplashScreenConfig

/** The app's remote settings: get* answers the cached value, load* reads the remote values for a variant. */
interface AdConfigProvider {
    /**
     * Answers for any name. AdController treats an EmptyAdConfig result as "no ads for this place"
     * and a BannerAdPlace as a banner.
     */
    fun findAdPlace(adPlaceName: String): AdConfig

    fun getConfigAppOpenAds(): AppOpenAdsConfig
    fun loadConfigAppOpenAds(adVariant: AdVariant): AppOpenAdsConfig
    fun getConfigBannerAds(): BannerAdsConfig
    fun loadConfigBannerAds(adVariant: AdVariant): BannerAdsConfig
    fun getConfigInterstitialAds(): InterstitialAdsConfig
    fun loadConfigInterstitialAds(adVariant: AdVariant): InterstitialAdsConfig
    /**
     * Native ads have no get call, so each reader loads them for a variant.
     */
    fun loadConfigNativeAds(adVariant: AdVariant): NativeAdsConfig
    fun getConfigRewardedAds(): RewardedAdsConfig
    fun loadConfigRewardedAds(adVariant: AdVariant): RewardedAdsConfig
    fun getConfigRewardedInterstitialAds(): RewardedInterstitialAdsConfig
    fun loadConfigRewardedInterstitialAds(adVariant: AdVariant): RewardedInterstitialAdsConfig

    fun getConfigAppRaw(): AppRawConfig
    fun loadConfigAppRaw(adVariant: AdVariant): AppRawConfig
    fun loadConfigScheduleDaily(adVariant: AdVariant): ScheduleDailyConfig

    fun loadConfigAppShortcut(adVariant: AdVariant): AppShortcutScreenConfig
    fun getConfigHomeScreen(): HomeScreenConfig
    fun loadConfigHomeScreen(adVariant: AdVariant): HomeScreenConfig
    fun getConfigIntroductionScreen(): IntroductionScreenConfig
    fun loadConfigIntroductionScreen(adVariant: AdVariant): IntroductionScreenConfig
    fun loadConfigLanguageScreen(adVariant: AdVariant): LanguageScreenConfig
    fun getConfigSoundDetailScreen(): SoundDetailScreenConfig
    fun loadConfigSoundDetailScreen(adVariant: AdVariant): SoundDetailScreenConfig
    fun getConfigSplashScreen(): SplashScreenConfig
    fun loadConfigSplashScreen(adVariant: AdVariant): SplashScreenConfig
}
