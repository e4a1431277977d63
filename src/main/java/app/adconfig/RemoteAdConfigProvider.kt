/*
 * Turns remote config values into typed ad, app, schedule and screen settings. Each setting has a
 * per-country tier override on top of a base value, with hard-coded literals under both. fetch
 * enqueues a one-off WorkManager job, then on the main-thread scope starts a timeout handler and a
 * wait for the job to end; both hand control to helpers that receive this provider. loadCaches, on
 * the IO dispatcher, maps the device's country tier to an AdVariant and fills every cache field,
 * then adIdFormat and screenSetting. The getConfig methods return their cache, or before loading a
 * logged, uncached load with the default variant; every loadConfig method reads one JSON object by
 * its Param, returns the key class's Default when it is null, picks a tier sub-object and resolves
 * each field as tier, then base, then literal.
 */
package app.adconfig

import adplace.AdConfig
import adplace.EmptyAdConfig
import adplace.RemoteConfigSplashAdTypeFirstOpen
import adprovider.AdConfigProvider
import ads.param.Param
import ads.param.RemoteConfigService
import adsconfig.AppOpenAdsConfig
import adsconfig.BannerAdsConfig
import adsconfig.InterstitialAdsConfig
import adsconfig.NativeAdsConfig
import adsconfig.RewardedAdsConfig
import adsconfig.RewardedInterstitialAdsConfig
import adsconfigkey.AppOpenAdsConfigKey
import adsconfigkey.BannerAdsConfigKey
import adsconfigkey.InterstitialAdsConfigKey
import adsconfigkey.NativeAdsConfigKey
import adsconfigkey.RewardedAdsConfigKey
import adsconfigkey.RewardedInterstitialAdsConfigKey
import advariant.AdVariant
import analytics.AnalyticsManager
import appconfig.AppRawConfig
import appconfigkey.AppRawConfigKey
import configkey.ConfigKeyUtils
import scheduleconfig.ScheduleDailyConfig
import scheduleconfigkey.ScheduleDailyConfigKey
import screenconfig.AppShortcutScreenConfig
import screenconfig.HomeScreenConfig
import screenconfig.IntroductionScreenConfig
import screenconfig.ItemSelectionStyle
import screenconfig.LanguageScreenConfig
import screenconfig.MainButtonStyle
import screenconfig.PlayedButtonStyle
import screenconfig.SoundDetailScreenConfig
import screenconfig.SplashScreenConfig
import screenconfig.TimeKey
import screenconfigkey.AppShortcutScreenConfigKey
import screenconfigkey.HomeScreenConfigKey
import screenconfigkey.IntroductionScreenConfigKey
import screenconfigkey.LanguageScreenConfigKey
import screenconfigkey.SoundDetailScreenConfigKey
import screenconfigkey.SplashScreenConfigKey

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log

import com.elnetra.base.config.remote.model.configads.ConfigAdsModel
import com.elnetra.base.config.remote.model.configapp.ConfigAppModel
import com.elnetra.base.config.remote.model.configscheduledaily.ConfigScheduleDailyModel
import com.elnetra.base.config.remote.model.configscreen.ConfigScreenAppShortCutModel
import com.elnetra.base.config.remote.model.configscreen.ConfigScreenHomeModel
import com.elnetra.base.config.remote.model.configscreen.ConfigScreenIntroductionModel
import com.elnetra.base.config.remote.model.configscreen.ConfigScreenLanguageModel
import com.elnetra.base.config.remote.model.configscreen.ConfigScreenSoundDetailModel
import com.elnetra.base.config.remote.model.configscreen.ConfigScreenSplashModel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.reflect.full.memberProperties

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.granularity.ScreenSettingResult
import com.elnetra.base.config.remote.helper.RemoteConfigFetcherWorker
import com.squareup.moshi.Types
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import j6.ModuleDependencies
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import screensetting.ScreenSettingResolver
import countrytier.AdVariant as CountryTier

/**
 * Hilt keeps a single instance for the whole application, so every injector shares these caches,
 * the event flow and the fetch state. The constructor only stores its three dependencies; nothing
 * is read from remote config until fetch, loadCaches or one of the load methods runs.
 */
@Singleton
class RemoteAdConfigProvider @Inject constructor(
    @ApplicationContext internal val applicationContext: Context,
    internal val analyticsManager: AnalyticsManager,
    internal val remoteConfigService: RemoteConfigService
) : AdConfigProvider {
    companion object

    /**
     * Cleared to false at the start of every fetch. That reset is the only write in this class, so
     * any code that marks loading as done does so through its internal access.
     */
    internal var initialized = false
    /**
     * Holds the raw app config once loadCaches has run. While it is null, getConfigAppRaw rebuilds
     * the value with the default variant on every call.
     */
    private var rawConfigCache: AppRawConfig? = null

    /**
     * Banner and native settings resolved for the device's tier. Like the other caches, they are
     * assigned only inside loadCaches, on the IO dispatcher.
     */
    private var bannerAdsCache: BannerAdsConfig? = null
    private var nativeAdsCache: NativeAdsConfig? = null

    /**
     * Settings for the four full-screen style formats, each assigned once per loadCaches and read
     * back through the matching getConfig method.
     */
    private var appOpenAdsCache: AppOpenAdsConfig? = null
    private var interstitialAdsCache: InterstitialAdsConfig? = null
    private var rewardedInterstitialAdsCache: RewardedInterstitialAdsConfig? = null
    private var rewardedAdsCache: RewardedAdsConfig? = null

    /**
     * Unlike most caches, this one and scheduleDailyCache are internal, so other code in the
     * module can read or replace them directly, without going through a getter.
     */
    internal var appShortcutScreenCache: AppShortcutScreenConfig? = null
    private var splashScreenCache: SplashScreenConfig? = null
    private var languageScreenCache: LanguageScreenConfig? = null
    private var introductionScreenCache: IntroductionScreenConfig? = null
    private var homeScreenCache: HomeScreenConfig? = null
    private var soundDetailScreenCache: SoundDetailScreenConfig? = null
    internal var scheduleDailyCache: ScheduleDailyConfig? = null

    /**
     * Ad place lists per format. They are null only before the first loadCaches; after it, a null
     * remote value leaves an empty list. So findAdPlace's null logs point at an unloaded provider,
     * not at a missing config value.
     */
    private var adPlacesAppOpenCache: List<AdConfig>? = null
    private var adPlacesBannerCache: List<AdConfig>? = null
    private var adPlacesNativeCache: List<AdConfig>? = null
    private var adPlacesFullscreenCache: List<AdConfig>? = null


    /**
     * The fetch coroutines run on the main thread under a plain Job, so a failure in one child
     * cancels the whole scope and its other children. loadCaches moves its own work to the IO
     * dispatcher.
     */
    internal val coroutineScope =
        CoroutineScope((Job() + Dispatchers.Main))
    /**
     * Created with no replay and no extra buffer. An event emitted while nobody collects is
     * dropped, and each emit suspends until every current collector has taken it, so a collector
     * must already be subscribed to see an event.
     */
    internal val sharedFlow = MutableSharedFlow<RemoteAdConfigEvent>()
    /**
     * The view handed to collectors: the same stream as sharedFlow but without emit, so only code
     * with internal access can send events.
     */
    val sharedFlowReadOnly = sharedFlow.asSharedFlow()

    /** Ad ids by format (config_format_ad_id) and the setting screen's override, filled with the caches. */
    var adIdFormat: ModuleDependencies = ModuleDependencies()
        private set
    /**
     * Starts as the resolver's default result. It is replaced only at the end of loadCaches, using
     * the same country tier as the caches.
     */
    var screenSetting: ScreenSettingResult = ScreenSettingResolver.getDefaultResult()
        private set

    /**
     * The splash's config fetch: enqueues [RemoteConfigFetcherWorker], which activates the remote values, and
     * fills the caches when it ends, or with the values at hand once [FetchTimeoutHandler] gives up waiting.
     */
    fun fetch() {
        // Reset before anything is enqueued, so readers see the provider as not loaded for the
        // whole span of this fetch.
        initialized = false
        val workManager = WorkManager.getInstance(applicationContext)
        // A new one-off request, and so a new id, is built on every call, and the wait below keys
        // on this id. Calling fetch twice therefore starts two workers, two timeout handlers and
        // two independent waits.
        val request = OneTimeWorkRequest.Builder(RemoteConfigFetcherWorker::class.java).build()
        workManager.enqueue(request)
        // The timeout handler and the completion wait are separate children of the same
        // main-thread scope and run concurrently. This method does not order which of them reaches
        // the provider first.
        coroutineScope.launch { FetchTimeoutHandler(this@RemoteAdConfigProvider).handle() }
        coroutineScope.launch {
            // The flow emits on every state change of this request. first suspends until a
            // finished state (SUCCEEDED, FAILED or CANCELLED) arrives, and the ?. lets null
            // emissions pass without throwing.
            val info = workManager.getWorkInfoByIdFlow(request.id).first { it?.state?.isFinished == true }
            // The callback gets this provider, a fixed false, and a flag that is true only when
            // the worker succeeded, so a failed or cancelled fetch still reaches it. The callback
            // is then invoked with the current coroutine scope.
            FetchTimeoutCallback(this@RemoteAdConfigProvider, false, info?.state == WorkInfo.State.SUCCEEDED)(this)
        }
    }

    /** Fills every cache from the active values, with the tier of the device's country. */
    internal suspend fun loadCaches() = withContext(Dispatchers.IO) {
        // The tier comes from CountryTierLoader, which is handed this provider. It is looked up
        // once here and reused for both the variant and the screen setting, so every cache is
        // built for one tier.
        val tier = CountryTierLoader(this@RemoteAdConfigProvider).load()
        // Tier1, Tier2 and Tier3 become variants A, B and C; any other tier becomes
        // AdVariantDefault. For example, a Tier3 device loads every config below with AdVariantC,
        // which each load method passes into its config key.
        val variant = when (tier) {
            CountryTier.Tier1 -> AdVariant.AdVariantA
            CountryTier.Tier2 -> AdVariant.AdVariantB
            CountryTier.Tier3 -> AdVariant.AdVariantC
            else -> AdVariant.AdVariantDefault
        }
        // The assignments run one after another with no lock. Each cache takes the values active
        // at that moment and becomes visible as soon as its own load returns.
        rawConfigCache = loadConfigAppRaw(variant)
        bannerAdsCache = loadConfigBannerAds(variant)
        nativeAdsCache = loadConfigNativeAds(variant)
        appOpenAdsCache = loadConfigAppOpenAds(variant)
        interstitialAdsCache = loadConfigInterstitialAds(variant)
        rewardedInterstitialAdsCache = loadConfigRewardedInterstitialAds(variant)
        rewardedAdsCache = loadConfigRewardedAds(variant)
        appShortcutScreenCache = loadConfigAppShortcut(variant)
        splashScreenCache = loadConfigSplashScreen(variant)
        languageScreenCache = loadConfigLanguageScreen(variant)
        introductionScreenCache = loadConfigIntroductionScreen(variant)
        homeScreenCache = loadConfigHomeScreen(variant)
        soundDetailScreenCache = loadConfigSoundDetailScreen(variant)
        scheduleDailyCache = loadConfigScheduleDaily(variant)
        // Ad place lists take no variant and are read whole. Since loadAdPlaces never returns
        // null, these four fields are non-null once this line runs.
        adPlacesAppOpenCache = loadAdPlaces(Param.AdPlacesAppOpenParam.INSTANCE)
        adPlacesBannerCache = loadAdPlaces(Param.AdPlacesBannerParam.INSTANCE)
        adPlacesNativeCache = loadAdPlaces(Param.AdPlacesNativeParam.INSTANCE)
        adPlacesFullscreenCache = loadAdPlaces(Param.AdPlacesFullScreenParam.INSTANCE)
        // adIdFormat and screenSetting are computed last, by helpers given this provider, after
        // every config cache above has been assigned.
        adIdFormat = AdIdFormatLoader(this@RemoteAdConfigProvider).load()
        screenSetting = ScreenSettingLoader(this@RemoteAdConfigProvider, tier).load()
    }

    /**
     * The generic element type is lost at run time, so Types.newParameterizedType builds
     * List<AdConfig> for the Moshi-based read, letting each element parse as AdConfig. A null
     * result becomes an empty list.
     */
    private fun loadAdPlaces(param: Param): List<AdConfig> =
        remoteConfigService.getObjectValueOrNull<List<AdConfig>>(
            param, Types.newParameterizedType(List::class.java, AdConfig::class.java)
        ) ?: emptyList()


    @SuppressLint("LogNotTimber")
    override fun findAdPlace(adPlaceName: String): AdConfig {
        // The four lists are joined in a fixed order: app open, banner, native, full screen. Lists
        // that are still null are skipped, so before loadCaches the joined list can be empty.
        val all = buildList {
            // Each null cache is logged on every call, which marks a lookup made before loadCaches
            // assigned the ad places.
            if (adPlacesAppOpenCache == null) Log.e("ALO", "adPlacesAppOpenCache is null")
            if (adPlacesBannerCache == null) Log.e("ALO", "adPlacesBannerCache is null")
            if (adPlacesNativeCache == null) Log.e("ALO", "adPlacesNativeCache is null")
            if (adPlacesFullscreenCache == null) Log.e("ALO", "adPlacesFullscreenCache is null")
            adPlacesAppOpenCache?.let { addAll(it) }
            adPlacesBannerCache?.let { addAll(it) }
            adPlacesNativeCache?.let { addAll(it) }
            adPlacesFullscreenCache?.let { addAll(it) }
        }
        val adConfig =
            all.firstOrNull { it.adPlaceName == adPlaceName } ?: EmptyAdConfig()

        return adConfig
    }

    // region ======================================================= IMPLEMENT : ConfigAds <Start> =======================================================

    override fun getConfigAppOpenAds(): AppOpenAdsConfig {
        // On a cache miss this loads with the default variant and logs, but does not store the
        // result. Each call before loadCaches therefore repeats the remote read and the log.
        return appOpenAdsCache ?: loadConfigAppOpenAds(AdVariant.AdVariantDefault).also {
            Log.e("ALO", "getConfigAppOpenAds")
        }
    }

    override fun loadConfigAppOpenAds(
        adVariant: AdVariant
    ): AppOpenAdsConfig {
        // When the service returns null for this param, none of the fallback chains below run and
        // the key class's Default is returned as is.
        val json =
            remoteConfigService.getObjectValueOrNull<ConfigAdsModel>(Param.ConfigAdsAppOpenParam.INSTANCE)
        return if (json == null) {
            AppOpenAdsConfigKey.Default
        } else {
            // The config key is built from the application context and the requested variant; both
            // the tier name and the fallback variant below come from it.
            val configKey =
                AppOpenAdsConfigKey(applicationContext, adVariant)
            // The lowercased key is compared exactly with Kotlin property names. Only an
            // all-lowercase property such as tier1 can match, because a camelCase name never
            // equals a lowercased string.
            val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
            // The tier is the model property named by the config key, else the tier of the variant
            val tierKey: ConfigAdsModel? = (try {
                // Reflection reads the matching property from the parsed object. If its value is
                // not a ConfigAdsModel, the cast throws and is caught; a null value or no match at
                // all also falls through to the variant mapping.
                ConfigAdsModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(json) as ConfigAdsModel?
            } catch (e: Exception) {
                null
            }) ?: configKey.variant.let {
                // The mapping reads tier1 for variant A, tier2 for B and tier3 for C. Any other
                // variant gives no tier, so only base values and literals apply.
                when (it) {
                    is AdVariant.AdVariantA -> json.tier1
                    is AdVariant.AdVariantB -> json.tier2
                    is AdVariant.AdVariantC -> json.tier3
                    else -> null
                }
            }

            // Each field takes the tier value, then the base value, then a literal. For example, a
            // null tier timeInterval over a base of 20 gives 20, and both null gives 1.
            val timeIntervalInSecond = if (tierKey == null) json.timeInterval ?: 1L
            else tierKey.timeInterval ?: json.timeInterval ?: 1L

            val maxRetryCount = if (tierKey == null) json.maxRetryCount ?: 0
            else tierKey.maxRetryCount ?: json.maxRetryCount ?: 0

            // Null entries are dropped, but the fallback acts only on a null list. A tier list of
            // [null] becomes empty and still hides the base list, while a missing tier list falls
            // through to the base.
            val delayTimesD = if (tierKey == null) json.delayTimesD?.filterNotNull() ?: emptyList()
            else tierKey.delayTimesD?.filterNotNull() ?: json.delayTimesD?.filterNotNull() ?: emptyList()

            val delayTimesS = if (tierKey == null) json.delayTimesS?.filterNotNull() ?: emptyList()
            else tierKey.delayTimesS?.filterNotNull() ?: json.delayTimesS?.filterNotNull() ?: emptyList()

            // This if form gives the same result as tierKey?.timeDisableV3 ?: json.timeDisableV3
            // ?: 60, the shorter form used later for some style fields, so the two are
            // interchangeable.
            val timeDisableV3 = if (tierKey == null) json.timeDisableV3 ?: 60L
            else tierKey.timeDisableV3 ?: json.timeDisableV3 ?: 60L

            val timeDisableV2 = if (tierKey == null) json.timeDisableV2 ?: 30L
            else tierKey.timeDisableV2 ?: json.timeDisableV2 ?: 30L

            // The resolved numbers go into the InSecond parameters exactly as read, with no unit
            // conversion, and no range check on counts or delays.
            AppOpenAdsConfig(
                maxRetryCount = maxRetryCount,
                timeIntervalInSecond = timeIntervalInSecond,
                timeDisableV3InSecond = timeDisableV3,
                timeDisableV2InSecond = timeDisableV2,
                delayTimesDebugInSecond = delayTimesD,
                delayTimesSInSecond = delayTimesS
            )
        }
    }


    override fun getConfigBannerAds(): BannerAdsConfig {
        // Follows the same cache-or-uncached-default-load pattern as the app-open getter.
        return bannerAdsCache ?: loadConfigBannerAds(AdVariant.AdVariantDefault).also {
            Log.e("ALO", "getConfigBannerAds")
        }
    }

    override fun loadConfigBannerAds(
        adVariant: AdVariant
    ): BannerAdsConfig {
        // Banner settings share ConfigAdsModel with the other ad formats, each under its own
        // param, so the same tier lookup applies with banner-specific defaults.
        val json =
            remoteConfigService.getObjectValueOrNull<ConfigAdsModel>(Param.ConfigAdsBannerParam.INSTANCE)
        if (json == null) {
            return BannerAdsConfigKey.Default
        }
        val configKey =
            BannerAdsConfigKey(applicationContext, adVariant)
        // Lowercased before matching, as in the app-open load. A key with no matching lowercase
        // property leaves the tier to the variant.
        val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
        // The tier is the model property named by the config key, else the tier of the variant
        val tierKey: ConfigAdsModel? = (try {
            ConfigAdsModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(json) as ConfigAdsModel?
        } catch (e: Exception) {
            null
        }) ?: configKey.variant.let {
            when (it) {
                is AdVariant.AdVariantA -> json.tier1
                is AdVariant.AdVariantB -> json.tier2
                is AdVariant.AdVariantC -> json.tier3
                else -> null
            }
        }
        // Declared without values and assigned once in each branch below. The compiler requires
        // every val to be set on both paths, so a new field must be added to both branches.
        val timeDisableV3: Long
        val timeDisableV2: Long
        val bannerCollapsibleTimeInterval: Long
        val maxRetryCount: Int
        val delayTimesD: List<Long>
        val delayTimesS: List<Long>

        // With no tier, only base values and literals apply; bannerCollapsibleTimeInterval becomes
        // 45 when the base does not set it.
        if (tierKey == null) {
            maxRetryCount = json.maxRetryCount ?: 0
            delayTimesD =
                json.delayTimesD?.filterNotNull() ?: emptyList()
            delayTimesS =
                json.delayTimesS?.filterNotNull() ?: emptyList()
            timeDisableV3 = json.timeDisableV3 ?: 60L
            timeDisableV2 = json.timeDisableV2 ?: 30L
            bannerCollapsibleTimeInterval =
                json.bannerCollapsibleTimeInterval ?: 45L
        } else {
            // Tier first, then base. A tier maxRetryCount of 2 over a base of 5 gives 2, and a
            // null tier value over a base of 5 gives 5.
            maxRetryCount = tierKey.maxRetryCount ?: json.maxRetryCount ?: 0
            delayTimesD = tierKey.delayTimesD?.filterNotNull() ?: json.delayTimesD?.filterNotNull() ?: emptyList()
            delayTimesS = tierKey.delayTimesS?.filterNotNull() ?: json.delayTimesS?.filterNotNull() ?: emptyList()
            timeDisableV3 = tierKey.timeDisableV3 ?: json.timeDisableV3 ?: 60L
            timeDisableV2 = tierKey.timeDisableV2 ?: json.timeDisableV2 ?: 30L
            bannerCollapsibleTimeInterval =
                tierKey.bannerCollapsibleTimeInterval ?: json.bannerCollapsibleTimeInterval ?: 45L
        }
        // The arguments are positional, so they must follow BannerAdsConfig's parameter order. The
        // three Long values, or the two lists, would still compile if swapped.
        return BannerAdsConfig(maxRetryCount,  timeDisableV3, timeDisableV2, bannerCollapsibleTimeInterval,  delayTimesD, delayTimesS )

    }

    override fun getConfigInterstitialAds(): InterstitialAdsConfig {
        // Returns the cached interstitial settings; a miss is logged and loaded with the default
        // variant without being cached.
        return interstitialAdsCache ?: loadConfigInterstitialAds(AdVariant.AdVariantDefault).also {
            Log.e("ALO", "getConfigInterstitialAds")
        }
    }

    override fun loadConfigInterstitialAds(
        adVariant: AdVariant
    ): InterstitialAdsConfig {
        // Reads ConfigAdsModel as the other ad formats do, but also uses isWaitLoadToShow,
        // maxShowPerSession, timePerSession and timeIntervalAfterShowOpenAd, which the banner and
        // native loads ignore.
        val json =
            remoteConfigService.getObjectValueOrNull<ConfigAdsModel>(Param.ConfigAdsInterstitialParam.INSTANCE)
        if (json == null) {
            return InterstitialAdsConfigKey.Default
        }
        val configKey =
            InterstitialAdsConfigKey(applicationContext, adVariant)
        val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
        // The tier is the model property named by the config key, else the tier of the variant
        val tierKey: ConfigAdsModel? = (try {
            ConfigAdsModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(json) as ConfigAdsModel?
        } catch (e: Exception) {
            null
        }) ?: configKey.variant.let {
            when (it) {
                is AdVariant.AdVariantA -> json.tier1
                is AdVariant.AdVariantB -> json.tier2
                is AdVariant.AdVariantC -> json.tier3
                else -> null
            }
        }
        // The defaults differ from the other formats: no wait for load, 10 shows and 600 per
        // session, an interval of 37, and 10 after an app-open ad. For example, a base
        // timeInterval of 30 with a tier value of 60 yields 60.
        return InterstitialAdsConfig(
            isWaitLoadToShow = if (tierKey == null) json.isWaitLoadToShow ?: false
            else tierKey.isWaitLoadToShow ?: json.isWaitLoadToShow ?: false,
            maxShowPerSession = if (tierKey == null) json.maxShowPerSession ?: 10
            else tierKey.maxShowPerSession ?: json.maxShowPerSession ?: 10,
            timePerSession = if (tierKey == null) json.timePerSession ?: 600L
            else tierKey.timePerSession ?: json.timePerSession ?: 600L,
            timeInterval = if (tierKey == null) json.timeInterval ?: 37L
            else tierKey.timeInterval ?: json.timeInterval ?: 37L,
            timeIntervalAfterShowOpenAd = if (tierKey == null) json.timeIntervalAfterShowOpenAd ?: 10L
            else tierKey.timeIntervalAfterShowOpenAd ?: json.timeIntervalAfterShowOpenAd ?: 10L,
            maxRetryCount = if (tierKey == null) json.maxRetryCount ?: 0
            else tierKey.maxRetryCount ?: json.maxRetryCount ?: 0,
            delayTimesD = if (tierKey == null) json.delayTimesD?.filterNotNull() ?: emptyList()
            else tierKey.delayTimesD?.filterNotNull() ?: json.delayTimesD?.filterNotNull() ?: emptyList(),
            delayTimesS = if (tierKey == null) json.delayTimesS?.filterNotNull() ?: emptyList()
            else tierKey.delayTimesS?.filterNotNull() ?: json.delayTimesS?.filterNotNull() ?: emptyList(),
            timeDisableV3 = if (tierKey == null) json.timeDisableV3 ?: 60L
            else tierKey.timeDisableV3 ?: json.timeDisableV3 ?: 60L,
            timeDisableV2 = if (tierKey == null) json.timeDisableV2 ?: 30L
            else tierKey.timeDisableV2 ?: json.timeDisableV2 ?: 30L
        )
    }


    override fun loadConfigNativeAds(
        adVariant: AdVariant
    ): NativeAdsConfig {
        // Native settings use only the retry count, the two delay lists and the two disable times,
        // with the same 0, empty, 60 and 30 defaults as the banner.
        val json =
            remoteConfigService.getObjectValueOrNull<ConfigAdsModel>(Param.ConfigAdsNativeParam.INSTANCE)
        if (json == null) return NativeAdsConfigKey.Default
        val configKey =
            NativeAdsConfigKey(applicationContext, adVariant)
        val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
        // The tier is the model property named by the config key, else the tier of the variant
        val tierKey: ConfigAdsModel? = (try {
            ConfigAdsModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(json) as ConfigAdsModel?
        } catch (e: Exception) {
            null
        }) ?: configKey.variant.let {
            when (it) {
                is AdVariant.AdVariantA -> json.tier1
                is AdVariant.AdVariantB -> json.tier2
                is AdVariant.AdVariantC -> json.tier3
                else -> null
            }
        }
        // Built in one expression, with the tier-then-base-then-literal chain for each of the five
        // fields.
        return NativeAdsConfig(
            maxRetryCount = if (tierKey == null) json.maxRetryCount ?: 0
            else tierKey.maxRetryCount ?: json.maxRetryCount ?: 0,
            delayTimesD = if (tierKey == null) json.delayTimesD?.filterNotNull() ?: emptyList()
            else tierKey.delayTimesD?.filterNotNull() ?: json.delayTimesD?.filterNotNull() ?: emptyList(),
            delayTimesS = if (tierKey == null) json.delayTimesS?.filterNotNull() ?: emptyList()
            else tierKey.delayTimesS?.filterNotNull() ?: json.delayTimesS?.filterNotNull() ?: emptyList(),
            timeDisableV3 = if (tierKey == null) json.timeDisableV3 ?: 60L
            else tierKey.timeDisableV3 ?: json.timeDisableV3 ?: 60L,
            timeDisableV2 = if (tierKey == null) json.timeDisableV2 ?: 30L
            else tierKey.timeDisableV2 ?: json.timeDisableV2 ?: 30L
        )
    }

    override fun getConfigRewardedAds(): RewardedAdsConfig {
        // Returns the cached rewarded settings; a miss is logged and loaded with the default
        // variant without being cached.
        return rewardedAdsCache ?: loadConfigRewardedAds(AdVariant.AdVariantDefault).also {
            Log.e("ALO", "getConfigRewardedAds")
        }
    }

    override fun getConfigRewardedInterstitialAds(): RewardedInterstitialAdsConfig {
        // Same cache-or-default pattern; the result of the fallback load is not written back to
        // rewardedInterstitialAdsCache.
        return rewardedInterstitialAdsCache ?: loadConfigRewardedInterstitialAds(
            AdVariant.AdVariantDefault
        ).also {
            Log.e("ALO", "getConfigRewardedInterstitialAds")
        }
    }

    override fun loadConfigRewardedInterstitialAds(
        adVariant: AdVariant
    ): RewardedInterstitialAdsConfig {
        // Here the parsed base object is named rewardedInter and the resolved tier
        // rewardedInterConfig; both are ConfigAdsModel, as in the other ad loads.
        val rewardedInter = remoteConfigService.getObjectValueOrNull<ConfigAdsModel>(
            Param.ConfigAdsRewardedInterstitialParam.INSTANCE
        )
        if (rewardedInter == null) return RewardedInterstitialAdsConfigKey.Default
        val configKey = RewardedInterstitialAdsConfigKey(applicationContext, adVariant)
        val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
        // The tier is the model property named by the config key, else the tier of the variant
        val rewardedInterConfig: ConfigAdsModel? = (try {
            // Same reflective lookup as the other loads. A thrown cast or reflection error is
            // swallowed, and the variant mapping decides instead.
            ConfigAdsModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(rewardedInter) as ConfigAdsModel?
        } catch (e: Exception) {
            null
        }) ?: configKey.variant.let {
            when (it) {
                is AdVariant.AdVariantA -> rewardedInter.tier1
                is AdVariant.AdVariantB -> rewardedInter.tier2
                is AdVariant.AdVariantC -> rewardedInter.tier3
                else -> null
            }
        }

        // The if tests for a present tier, the reverse of the other loads, but the order stays
        // tier, then base, then literal. For example, a null tier isWaitLoadToShow over a base of
        // true gives true.
        return RewardedInterstitialAdsConfig(
            isWaitLoadToShow = if (rewardedInterConfig != null) rewardedInterConfig.isWaitLoadToShow ?: rewardedInter.isWaitLoadToShow ?: false
            else rewardedInter.isWaitLoadToShow ?: false,
            maxRetryCount = if (rewardedInterConfig != null) rewardedInterConfig.maxRetryCount ?: rewardedInter.maxRetryCount ?: 0
            else rewardedInter.maxRetryCount ?: 0,
            delayTimesD = if (rewardedInterConfig != null) rewardedInterConfig.delayTimesD?.filterNotNull() ?: rewardedInter.delayTimesD?.filterNotNull() ?: emptyList()
            else rewardedInter.delayTimesD?.filterNotNull() ?: emptyList(),
            delayTimesS = if (rewardedInterConfig != null) rewardedInterConfig.delayTimesS?.filterNotNull() ?: rewardedInter.delayTimesS?.filterNotNull() ?: emptyList()
            else rewardedInter.delayTimesS?.filterNotNull() ?: emptyList(),
            timeDisableV3 = if (rewardedInterConfig != null) rewardedInterConfig.timeDisableV3 ?: rewardedInter.timeDisableV3 ?: 60L
            else rewardedInter.timeDisableV3 ?: 60L,
            timeDisableV2 = if (rewardedInterConfig != null) rewardedInterConfig.timeDisableV2 ?: rewardedInter.timeDisableV2 ?: 30L
            else rewardedInter.timeDisableV2 ?: 30L
        )
    }

    override fun loadConfigRewardedAds(adVariant: AdVariant): RewardedAdsConfig {
        // Resolved like the rewarded interstitial load, from its own param, into the same six
        // fields with the same defaults.
        val rewarded =
            remoteConfigService.getObjectValueOrNull<ConfigAdsModel>(Param.ConfigAdsRewardedParam.INSTANCE)
        if (rewarded == null) return RewardedAdsConfigKey.Default
        val configKey = RewardedAdsConfigKey(applicationContext, adVariant)
        val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
        // The tier is the model property named by the config key, else the tier of the variant
        val rewardedInterConfig: ConfigAdsModel? = (try {
            ConfigAdsModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(rewarded) as ConfigAdsModel?
        } catch (e: Exception) {
            null
        }) ?: configKey.variant.let {
            when (it) {
                is AdVariant.AdVariantA -> rewarded.tier1
                is AdVariant.AdVariantB -> rewarded.tier2
                is AdVariant.AdVariantC -> rewarded.tier3
                else -> null
            }
        }

        // Fields resolve as tier, base, literal. The delay lists drop null entries before the null
        // check, so an all-null tier list still counts as present.
        return RewardedAdsConfig(
            isWaitLoadToShow = if (rewardedInterConfig != null) rewardedInterConfig.isWaitLoadToShow ?: rewarded.isWaitLoadToShow ?: false
            else rewarded.isWaitLoadToShow ?: false,
            maxRetryCount = if (rewardedInterConfig != null) rewardedInterConfig.maxRetryCount ?: rewarded.maxRetryCount ?: 0
            else rewarded.maxRetryCount ?: 0,
            delayTimesD = if (rewardedInterConfig != null) rewardedInterConfig.delayTimesD?.filterNotNull() ?: rewarded.delayTimesD?.filterNotNull() ?: emptyList()
            else rewarded.delayTimesD?.filterNotNull() ?: emptyList(),
            delayTimesS = if (rewardedInterConfig != null) rewardedInterConfig.delayTimesS?.filterNotNull() ?: rewarded.delayTimesS?.filterNotNull() ?: emptyList()
            else rewarded.delayTimesS?.filterNotNull() ?: emptyList(),
            timeDisableV3 = if (rewardedInterConfig != null) rewardedInterConfig.timeDisableV3 ?: rewarded.timeDisableV3 ?: 60L
            else rewarded.timeDisableV3 ?: 60L,
            timeDisableV2 = if (rewardedInterConfig != null) rewardedInterConfig.timeDisableV2 ?: rewarded.timeDisableV2 ?: 30L
            else rewarded.timeDisableV2 ?: 30L
        )


    }

    // endregion ======================================================= IMPLEMENT : ConfigAds <End> =======================================================

    // region ======================================================= IMPLEMENT : ConfigApp <Start> =======================================================

    override fun getConfigAppRaw(): AppRawConfig {
        // On a miss, the default-variant load repeats on every call until loadCaches sets
        // rawConfigCache.
        return rawConfigCache ?: loadConfigAppRaw(AdVariant.AdVariantDefault).also {
            Log.e("ALO", "getConfigAppRaw")
        }
    }

    override fun loadConfigAppRaw(
        adVariant: AdVariant
    ): AppRawConfig {
        val json =
            remoteConfigService.getObjectValueOrNull<ConfigAppModel>(Param.ConfigAppParam.INSTANCE)
            // A null ConfigAppModel returns AppRawConfigKey.Default and skips the tier lookup
            // entirely.
            if (json == null) {
                return AppRawConfigKey.Default
            }
            val configKey =  AppRawConfigKey(applicationContext, adVariant)
            // The tier lookup runs on ConfigAppModel's own properties, so a tier object here is a
            // ConfigAppModel with the same fields as the base.
            val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
            // The tier is the model property named by the config key, else the tier of the variant
            val tierKey: ConfigAppModel? = (try {
                ConfigAppModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(json) as ConfigAppModel?
            } catch (e: Exception) {
                null
            }) ?: configKey.variant.let {
                when (it) {
                    is AdVariant.AdVariantA -> json.tier1
                    is AdVariant.AdVariantB -> json.tier2
                    is AdVariant.AdVariantC -> json.tier3
                    else -> null
                }
            }
            
            // Five switches default to true when unset in both sources: hidden navigation bar,
            // crash avoidance, in-app review, permission screen and splash after background. The
            // rest default to false, and the timer to 300. A base isUseInAppReview of false with
            // no tier value gives false, not the literal.
            return AppRawConfig(
                isHideNavigationBar = if (tierKey == null) json.isHideNavigationBar ?: true
                else tierKey.isHideNavigationBar ?: json.isHideNavigationBar ?: true,
                isEnableAvoidCrash = if (tierKey == null) json.isEnableAvoidCrash ?: true
                else tierKey.isEnableAvoidCrash ?: json.isEnableAvoidCrash ?: true,
                isUseInAppReview = if (tierKey == null) json.isUseInAppReview ?: true
                else tierKey.isUseInAppReview ?: json.isUseInAppReview ?: true,
                isLoadAdsInStart = if (tierKey == null) json.isLoadAdsInStart ?: false
                else tierKey.isLoadAdsInStart ?: json.isLoadAdsInStart ?: false,
                isEnableOpenAppAdsFromNotification = if (tierKey == null) json.isEnableOpenAppAdsFromNotification ?: false
                else tierKey.isEnableOpenAppAdsFromNotification ?: json.isEnableOpenAppAdsFromNotification ?: false,
                isShowReopenAdsInServiceGuideScreen = if (tierKey == null) json.isShowReopenAdsInServiceGuideScreen ?: false
                else tierKey.isShowReopenAdsInServiceGuideScreen ?: json.isShowReopenAdsInServiceGuideScreen ?: false,
                isEnablePickPocket = if (tierKey == null) json.isEnablePickPocket ?: false
                else tierKey.isEnablePickPocket ?:json.isEnablePickPocket ?: false,
                isEnablePermissionScreen = if (tierKey == null) json.isEnablePermissionScreen ?: true
                else tierKey.isEnablePermissionScreen ?: json.isEnablePermissionScreen ?: true,
                isShowSplashAfterAppGotoBackground = if (tierKey == null) json.isShowSplashAfterAppGotoBackground ?: true
                else tierKey.isShowSplashAfterAppGotoBackground ?: json.isShowSplashAfterAppGotoBackground ?: true,
                timerInSecondShowSplashAfterAppGoToBackground = if (tierKey == null) json.timerInSecondShowSplashAfterAppGoToBackground ?: 300L
                else tierKey.timerInSecondShowSplashAfterAppGoToBackground ?: json.timerInSecondShowSplashAfterAppGoToBackground ?: 300L,
            )

    }

    override fun loadConfigScheduleDaily(
        adVariant: AdVariant
    ): ScheduleDailyConfig {
        val json =
            remoteConfigService.getObjectValueOrNull<ConfigScheduleDailyModel>(Param.ConfigScheduleDailyParam.INSTANCE)
        // A null ConfigScheduleDailyModel returns ScheduleDailyConfigKey.Default as is.
        if (json == null) {
            return ScheduleDailyConfigKey.Default
        } else {
            val configKey =  ScheduleDailyConfigKey(applicationContext, adVariant)
            val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
            // The tier is the model property named by the config key, else the tier of the variant
            val tierKey: ConfigScheduleDailyModel? = (try {
                ConfigScheduleDailyModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(json) as ConfigScheduleDailyModel?
            } catch (e: Exception) {
                null
            }) ?: configKey.variant.let {
                when (it) {
                    is AdVariant.AdVariantA -> json.tier1
                    is AdVariant.AdVariantB -> json.tier2
                    is AdVariant.AdVariantC -> json.tier3
                    else -> null
                }
            }
            // By default the schedule is enabled at hour 20, minute 30, every 1 day, after 0 days,
            // with scenario version 0. A tier noticeHourOfDay of 9 over a base of 21 gives 9;
            // values pass on without range checks, so 25 arrives unchanged.
            return ScheduleDailyConfig(
                isEnable = if (tierKey == null) json.isEnable ?: true
                else tierKey.isEnable ?: json.isEnable ?: true,
                noticeFirstAfterNumberOfDays = if (tierKey == null) json.noticeFirstAfterNumberOfDays ?: 0
                else tierKey.noticeFirstAfterNumberOfDays ?: json.noticeFirstAfterNumberOfDays ?: 0,
                noticeHourOfDay = if (tierKey == null) json.noticeHourOfDay ?: 20
                else tierKey.noticeHourOfDay ?: json.noticeHourOfDay ?: 20,
                noticeMinute = if (tierKey == null) json.noticeMinute ?: 30
                else tierKey.noticeMinute ?: json.noticeMinute ?: 30,
                noticeDayInterval = if (tierKey == null) json.noticeDayInterval ?: 1
                else tierKey.noticeDayInterval ?: json.noticeDayInterval ?: 1,
                notificationScheduleDailyScenarioVersion = if (tierKey == null) json.notificationScheduleDailyScenarioVersion ?: 0
                else tierKey.notificationScheduleDailyScenarioVersion ?: json.notificationScheduleDailyScenarioVersion ?: 0
            )
        }
    }

    // endregion ======================================================= IMPLEMENT : ConfigApp <End> =======================================================

    // region ======================================================= IMPLEMENT : ConfigScreen <Start> =======================================================

    override fun loadConfigAppShortcut(
        adVariant: AdVariant
    ): AppShortcutScreenConfig {
        val json =
            remoteConfigService.getObjectValueOrNull<ConfigScreenAppShortCutModel>(Param.ConfigScreenAppShortcutParam.INSTANCE)
        // A null ConfigScreenAppShortCutModel returns AppShortcutScreenConfigKey.Default.
        if (json == null) {
            return AppShortcutScreenConfigKey.Default
        } else {
            val configKey =  AppShortcutScreenConfigKey(applicationContext, adVariant)
            val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
            // The tier is the model property named by the config key, else the tier of the variant
            val tierKey: ConfigScreenAppShortCutModel? = (try {
                ConfigScreenAppShortCutModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(json) as ConfigScreenAppShortCutModel?
            } catch (e: Exception) {
                null
            }) ?: configKey.variant.let {
                when (it) {
                    is AdVariant.AdVariantA -> json.tier1
                    is AdVariant.AdVariantB -> json.tier2
                    is AdVariant.AdVariantC -> json.tier3
                    else -> null
                }
            }
            // Three flags, each assigned once in one of the two branches below and defaulting to
            // false when neither source sets it.
            val isEnableAppShortCut: Boolean
            val isEnableAppShortcutUninstall: Boolean
            val isEnableDeactivateShortcut: Boolean
            if (tierKey == null) {
                isEnableAppShortCut = json.isEnableAppShortCut ?: false
                isEnableAppShortcutUninstall = json.isEnableAppShortcutUninstall ?: false
                isEnableDeactivateShortcut = json.isEnableDeactivateShortcut ?: false
            } else {
                // Tier value first: a tier isEnableAppShortCut of false over a base of true gives
                // false, since only null falls through.
                isEnableAppShortCut = tierKey.isEnableAppShortCut ?: json.isEnableAppShortCut ?: false
                isEnableAppShortcutUninstall = tierKey.isEnableAppShortcutUninstall ?: json.isEnableAppShortcutUninstall ?: false
                isEnableDeactivateShortcut = tierKey.isEnableDeactivateShortcut ?: json.isEnableDeactivateShortcut ?: false
            }
            return AppShortcutScreenConfig(
               isEnableAppShortCut = isEnableAppShortCut,
               isEnableAppShortcutUninstall = isEnableAppShortcutUninstall,
               isEnableDeactivateShortcut = isEnableDeactivateShortcut,
            )
        }
    }

    override fun getConfigHomeScreen(): HomeScreenConfig {
        // Returns the cached home settings; a miss is logged and loaded with the default variant
        // without being cached.
        return homeScreenCache ?: loadConfigHomeScreen(AdVariant.AdVariantDefault).also {
            Log.e("ALO", "getConfigHomeScreen")
        }
    }

    override fun loadConfigHomeScreen(
        adVariant: AdVariant
    ): HomeScreenConfig {
        val json =
            remoteConfigService.getObjectValueOrNull<ConfigScreenHomeModel>(Param.ConfigScreenHomeParam.INSTANCE)
        if (json == null) {
            return HomeScreenConfigKey.Default
        } else {
            val configKey =  HomeScreenConfigKey(applicationContext, adVariant)
            val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
            // The tier is the model property named by the config key, else the tier of the variant
            val tierKey: ConfigScreenHomeModel? = (try {
                ConfigScreenHomeModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(json) as ConfigScreenHomeModel?
            } catch (e: Exception) {
                null
            }) ?: configKey.variant.let {
                when (it) {
                    is AdVariant.AdVariantA -> json.tier1
                    is AdVariant.AdVariantB -> json.tier2
                    is AdVariant.AdVariantC -> json.tier3
                    else -> null
                }
            }
            // listOfSoundKeys drops null entries, and a present but empty tier list hides the base
            // list; the two booleans default to false.
            return HomeScreenConfig(
                isShowGuideline = if (tierKey == null) json.isShowGuideline ?: false
                else tierKey.isShowGuideline ?: json.isShowGuideline ?: false,
                selectedKeyDefault = if (tierKey == null) json.selectedKeyDefault ?: ""
                else tierKey.selectedKeyDefault ?: json.selectedKeyDefault ?: "",
                listOfSoundKeys = if (tierKey == null) json.listOfSoundKeys?.filterNotNull() ?: emptyList()
                else tierKey.listOfSoundKeys?.filterNotNull() ?: json.listOfSoundKeys?.filterNotNull() ?: emptyList(),
                isShowDeactivateScreenFromOnOffHome = if (tierKey == null) json.isShowDeactivateScreenFromOnOffHome ?: false
                else tierKey.isShowDeactivateScreenFromOnOffHome ?: json.isShowDeactivateScreenFromOnOffHome ?: false,
            )
        }
    }


    override fun getConfigIntroductionScreen(): IntroductionScreenConfig {
        // Returns the cached introduction settings; a miss is logged and loaded with the default
        // variant without being cached.
        return introductionScreenCache ?: loadConfigIntroductionScreen(AdVariant.AdVariantDefault).also {
            Log.e("ALO", "getConfigIntroductionScreen")
        }
    }

    override fun loadConfigIntroductionScreen(
        adVariant: AdVariant
    ): IntroductionScreenConfig {
        val json =
            remoteConfigService.getObjectValueOrNull<ConfigScreenIntroductionModel>(Param.ConfigScreenIntroductionParam.INSTANCE)
        if (json == null) {
            return IntroductionScreenConfigKey.Default
        } else {
            val configKey =  IntroductionScreenConfigKey(applicationContext, adVariant)
            val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
            // The tier is the model property named by the config key, else the tier of the variant
            val tierKey: ConfigScreenIntroductionModel? = (try {
                ConfigScreenIntroductionModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(json) as ConfigScreenIntroductionModel?
            } catch (e: Exception) {
                null
            }) ?: configKey.variant.let {
                when (it) {
                    is AdVariant.AdVariantA -> json.tier1
                    is AdVariant.AdVariantB -> json.tier2
                    is AdVariant.AdVariantC -> json.tier3
                    else -> null
                }
            }
            // The page-position lists follow the same null-entry and empty-list rules. By default
            // the intro is enabled, with versionUsage 1, a highlighted next button and a
            // next-to-last delay of 5. For example, a base versionUsage of 2 with a tier value of
            // 3 gives 3.
            return IntroductionScreenConfig(
                isEnable = if (tierKey == null) json.isEnable ?: true
                else tierKey.isEnable ?: json.isEnable ?: true,
                versionUsage = if (tierKey == null) json.versionUsage ?: 1
                else tierKey.versionUsage ?: json.versionUsage ?: 1,
                isHighlightNextButton = if (tierKey == null) json.isHighlightNextButton ?: true
                else tierKey.isHighlightNextButton ?: json.isHighlightNextButton ?: true,
                isOnlyShowNativeAdsInLastPage = if (tierKey == null) json.isOnlyShowNativeAdsInLastPage ?: false
                else tierKey.isOnlyShowNativeAdsInLastPage ?: json.isOnlyShowNativeAdsInLastPage ?: false,
                v2AdPagePositions = if (tierKey == null) json.v2AdPagePositions?.filterNotNull() ?: emptyList()
                else tierKey.v2AdPagePositions?.filterNotNull() ?: json.v2AdPagePositions?.filterNotNull() ?: emptyList(),
                v2FullAdPagePositions = if (tierKey == null) json.v2FullAdPagePositions?.filterNotNull() ?: emptyList()
                else tierKey.v2FullAdPagePositions?.filterNotNull() ?: json.v2FullAdPagePositions?.filterNotNull() ?: emptyList(),
                v3AdPagePositions = if (tierKey == null) json.v3AdPagePositions?.filterNotNull() ?: emptyList()
                else tierKey.v3AdPagePositions?.filterNotNull() ?: json.v3AdPagePositions?.filterNotNull() ?: emptyList(),
                v3AdFullPagePositions = if (tierKey == null) json.v3AdFullPagePositions?.filterNotNull() ?: emptyList()
                else tierKey.v3AdFullPagePositions?.filterNotNull() ?: json.v3AdFullPagePositions?.filterNotNull() ?: emptyList(),
                nextToLastPageIsEnable = if (tierKey == null) json.nextToLastPageIsEnable ?: false
                else tierKey.nextToLastPageIsEnable ?: json.nextToLastPageIsEnable ?: false,
                nextToLastPageTimeDelayForNext = if (tierKey == null) json.nextToLastPageTimeDelayForNext ?: 5
                else tierKey.nextToLastPageTimeDelayForNext ?: json.nextToLastPageTimeDelayForNext ?: 5,
                isEnableNextLastPageWhenAdClick = if (tierKey == null) json.isEnableNextLastPageWhenAdClick ?: false
                else tierKey.isEnableNextLastPageWhenAdClick ?: json.isEnableNextLastPageWhenAdClick ?: false
            )
        }
    }

    override fun loadConfigLanguageScreen(
        adVariant: AdVariant
    ): LanguageScreenConfig {
        // Besides flags, the language screen carries colors as strings, which are parsed with
        // Color.parseColor into color ints.
        val json =
            remoteConfigService.getObjectValueOrNull<ConfigScreenLanguageModel>(Param.ConfigScreenLanguageParam.INSTANCE)
        if (json == null) {
            return LanguageScreenConfigKey.Default
        } else {
            val configKey =  LanguageScreenConfigKey(applicationContext, adVariant)
            // The base colors are parsed before the tier is chosen. parseColor throws
            // IllegalArgumentException on an unknown string, and the catch turns that into null,
            // as happens for a missing value.
            var backgroundColor: Int? = try {
                json.ctaBackground?.let { Color.parseColor(it) }
            } catch (e: Exception) {
                null
            }
            var foregroundColor: Int? = try {
                json.ctaTextIconColor?.let { Color.parseColor(it) }
            } catch (e: Exception) {
                null
            }
            // Same reflective tier lookup as the other loads, over ConfigScreenLanguageModel's
            // properties.
            val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
            // The tier is the model property named by the config key, else the tier of the variant
            val tierKey: ConfigScreenLanguageModel? = (try {
                ConfigScreenLanguageModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(json) as ConfigScreenLanguageModel?
            } catch (e: Exception) {
                null
            }) ?: configKey.variant.let {
                when (it) {
                    is AdVariant.AdVariantA -> json.tier1
                    is AdVariant.AdVariantB -> json.tier2
                    is AdVariant.AdVariantC -> json.tier3
                    else -> null
                }
            }
            // Tier colors replace the base ones only when a tier was found and its value is set
            // and parses. For example, a base of #112233 with a tier value of blue gives blue's
            // color int.
            if (tierKey != null) {
                // An unparsable tier color keeps the base color
                try {
                    tierKey.ctaBackground?.let { backgroundColor = Color.parseColor(it) }
                } catch (e: Exception) {
                }
                try {
                    tierKey.ctaTextIconColor?.let { foregroundColor = Color.parseColor(it) }
                } catch (e: Exception) {
                }
            }
            // The style fields chain tier, then base, then an empty string before fromValue, which
            // matches the if form used for the flags. itemIsShowSecondaryName reads
            // itemIsShowSecondaryLanguageName, and the save-button timings read the Delay fields,
            // defaulting to 2 and 5.
            return LanguageScreenConfig(
                mainButtonStyle = MainButtonStyle.fromValue(tierKey?.ctaStyle ?: json.ctaStyle ?: ""),
                backgroundColor = backgroundColor,
                foregroundColor = foregroundColor,
                isHasShadow = if (tierKey == null) json.ctaHasShadow ?: true
                else tierKey.ctaHasShadow ?: json.ctaHasShadow ?: true,
                itemSelectionStyle = ItemSelectionStyle.fromValue(tierKey?.itemBackgroundStyle ?: json.itemBackgroundStyle ?: ""),
                itemIsShowFlag = if (tierKey == null) json.itemIsShowFlag ?: false
                else tierKey.itemIsShowFlag ?: json.itemIsShowFlag ?: false,
                itemIsShowSecondaryName = if (tierKey == null) json.itemIsShowSecondaryLanguageName ?: false
                else tierKey.itemIsShowSecondaryLanguageName ?: json.itemIsShowSecondaryLanguageName ?: false,
                isAutoSelectDefaultLanguage = if (tierKey == null) json.isAutoSelectDefaultLanguage ?: false
                else tierKey.isAutoSelectDefaultLanguage ?: json.isAutoSelectDefaultLanguage ?: false,
                isEnableMainSaveButtonShowAfterSelect = if (tierKey == null) json.mainSaveButtonShowAfterSelectIsEnable ?: true
                else tierKey.mainSaveButtonShowAfterSelectIsEnable ?: json.mainSaveButtonShowAfterSelectIsEnable ?: true,
                timeMainSaveButtonShowAfterSelectFromSecond = if (tierKey == null) json.mainSaveButtonShowAfterSelectDelay ?: 2
                else tierKey.mainSaveButtonShowAfterSelectDelay ?: json.mainSaveButtonShowAfterSelectDelay ?: 2,
                isEnableSecondarySaveButton = if (tierKey == null) json.secondarySaveButtonIsEnable ?: false
                else tierKey.secondarySaveButtonIsEnable ?: json.secondarySaveButtonIsEnable ?: false,
                timeWhenAutoShowSecondarySaveButton = if (tierKey == null) json.secondarySaveButtonTimeDelayForShow ?: 5
                else tierKey.secondarySaveButtonTimeDelayForShow ?: json.secondarySaveButtonTimeDelayForShow ?: 5,
            )
        }
    }

    override fun getConfigSoundDetailScreen(): SoundDetailScreenConfig {
        // Returns the cached sound detail settings; a miss is logged and loaded with the default
        // variant without being cached.
        return soundDetailScreenCache ?: loadConfigSoundDetailScreen(AdVariant.AdVariantDefault).also {
            Log.e("ALO", "getConfigSoundDetailScreen")
        }
    }

    override fun loadConfigSoundDetailScreen(
        adVariant: AdVariant
    ): SoundDetailScreenConfig {
        val json =
            remoteConfigService.getObjectValueOrNull<ConfigScreenSoundDetailModel>(Param.ConfigScreenSoundDetailParam.INSTANCE)
        if (json == null) {
            return SoundDetailScreenConfigKey.Default
        } else {
            val configKey =  SoundDetailScreenConfigKey(applicationContext, adVariant)
            val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
            // The tier is the model property named by the config key, else the tier of the variant
            val tierKey: ConfigScreenSoundDetailModel? = (try {
                ConfigScreenSoundDetailModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(json) as ConfigScreenSoundDetailModel?
            } catch (e: Exception) {
                null
            }) ?: configKey.variant.let {
                when (it) {
                    is AdVariant.AdVariantA -> json.tier1
                    is AdVariant.AdVariantB -> json.tier2
                    is AdVariant.AdVariantC -> json.tier3
                    else -> null
                }
            }
            // The style string is resolved first and matched below; any value other than
            // Alternative's, including the fallback, selects the triangle-circle default.
            val ctaPlayPauseStyle = if (tierKey == null) json.ctaPlayPauseStyle ?: ""
            else tierKey.ctaPlayPauseStyle ?: json.ctaPlayPauseStyle ?: ""
            // The defaults are version 1, volume 100, and ToEnd's value as the selected time. Time
            // key lists map null entries through fromValue rather than dropping them, so a tier
            // list of three entries with one null still yields three keys.
            return SoundDetailScreenConfig(
                version = if (tierKey == null) json.version ?: 1
                else tierKey.version ?: json.version ?: 1,
                volumePercentDefault = if (tierKey == null) json.volumePercentDefault ?: 100
                else tierKey.volumePercentDefault ?: json.volumePercentDefault ?: 100,
                selectedTimeDefault = TimeKey.fromValue(tierKey?.selectedTimeDefault ?: json.selectedTimeDefault ?: TimeKey.ToEnd.value),
                listOfTimeKeys = if (tierKey == null) json.listOfTimeKeys?.map { TimeKey.fromValue(it ?: "") } ?: emptyList()
                else tierKey.listOfTimeKeys?.map { TimeKey.fromValue(it ?: "") } ?: json.listOfTimeKeys?.map { TimeKey.fromValue(it ?: "") } ?: emptyList(),
                isShowPopupSelectFlashAndVibrationAsBottomSheet = if (tierKey == null) json.isShowPopupSelectFlashAndVibrationAsBottomSheet ?: true
                else tierKey.isShowPopupSelectFlashAndVibrationAsBottomSheet ?: json.isShowPopupSelectFlashAndVibrationAsBottomSheet ?: true,
                ctaPlayPauseStyle = when (ctaPlayPauseStyle) {
                    // Matched by the enum's value string. A new style needs its own branch here,
                    // since every other string falls to the else.
                    PlayedButtonStyle.Alternative.value -> PlayedButtonStyle.Alternative
                    else -> PlayedButtonStyle.PlayedBottomButtonTriangleCircleDefault
                },
            )
        }
    }

    override fun getConfigSplashScreen(): SplashScreenConfig {
        // Returns the cached splash settings; a miss is logged and loaded with the default variant
        // without being cached.
        return splashScreenCache ?: loadConfigSplashScreen(AdVariant.AdVariantDefault).also {
            Log.e("ALO", "getConfigSplashScreen")
        }
    }

    override fun loadConfigSplashScreen(
        adVariant: AdVariant
    ): SplashScreenConfig {
        val json =
            remoteConfigService.getObjectValueOrNull<ConfigScreenSplashModel>(Param.ConfigScreenSplashParam.INSTANCE)
        if (json == null) {
            return SplashScreenConfigKey.Default
        } else {
            val configKey =  SplashScreenConfigKey(applicationContext, adVariant)
            val tierName = ConfigKeyUtils.getConfigKey(configKey.context).lowercase()
            // The tier is the model property named by the config key, else the tier of the variant
            val tierKey: ConfigScreenSplashModel? = (try {
                ConfigScreenSplashModel::class.memberProperties.firstOrNull { it.name == tierName }?.getter?.call(json) as ConfigScreenSplashModel?
            } catch (e: Exception) {
                null
            }) ?: configKey.variant.let {
                when (it) {
                    is AdVariant.AdVariantA -> json.tier1
                    is AdVariant.AdVariantB -> json.tier2
                    is AdVariant.AdVariantC -> json.tier3
                    else -> null
                }
            }
            // The timing defaults are 30 total progress, 5 before moving on after failed ads, 10
            // per cycle, and 5 before an ad may show. Both ad types default to AppOpen's value and
            // pass through fromValue. For example, a tier progressTime of 20 over a base of 40
            // gives 20.
            return SplashScreenConfig(
                progressTime = if (tierKey == null) json.progressTime ?: 30L
                else tierKey.progressTime ?: json.progressTime ?: 30L,
                progressTimeMinToNextScreenWhenAdsFailed = if (tierKey == null) json.progressTimeMinToNextScreenWhenAdsFailed ?: 5L
                else tierKey.progressTimeMinToNextScreenWhenAdsFailed ?: json.progressTimeMinToNextScreenWhenAdsFailed ?: 5L,
                progressPerCycle = if (tierKey == null) json.progressPerCycle ?: 10L
                else tierKey.progressPerCycle ?: json.progressPerCycle ?: 10L,
                adTypeFirstOpen = RemoteConfigSplashAdTypeFirstOpen.fromValue(
                    tierKey?.adTypeFirstOpen ?: json.adTypeFirstOpen ?: RemoteConfigSplashAdTypeFirstOpen.AppOpen.value
                ),
                adType = RemoteConfigSplashAdTypeFirstOpen.fromValue(
                    tierKey?.adType ?: json.adType ?: RemoteConfigSplashAdTypeFirstOpen.AppOpen.value
                ),
                progressTimeMinToShowAd = if (tierKey == null) json.progressTimeMinToShowAd ?: 5L
                else tierKey.progressTimeMinToShowAd ?: json.progressTimeMinToShowAd ?: 5L,
                progressTimeMinToShowAdWhenLanguageIsNextScreen = if (tierKey == null) json.progressTimeMinToShowAdWhenLanguageIsNextScreen ?: 5L
                else tierKey.progressTimeMinToShowAdWhenLanguageIsNextScreen ?: json.progressTimeMinToShowAdWhenLanguageIsNextScreen ?: 5L,
                isAlwaysShowIntroAndLanguageScreen = if (tierKey == null) json.isAlwaysShowIntroAndLanguageScreen ?: false
                else tierKey.isAlwaysShowIntroAndLanguageScreen ?: json.isAlwaysShowIntroAndLanguageScreen ?: false,
            )
        }
    }

    // endregion ======================================================= IMPLEMENT : ConfigScreen <End> =======================================================

    /** The language screen's settings (languageScreenCache, filled by loadCaches), with the same fallback as the others. */
    fun getConfigLanguageScreen(): LanguageScreenConfig =
        languageScreenCache ?: loadConfigLanguageScreen(AdVariant.AdVariantDefault)
}
