/*
 * Keeps one AdUnit per placement name in units and moves it through loading, ready, showing and
 * removal. loadAd creates the unit and starts the SDK load. The load callbacks call handleLoaded
 * or handleLoadFailed, which clear loading, bind a waiting container, answer a show made with
 * waitLoad, and emit an AdEvent. A full-screen show sets adState until handleAdClosed or
 * ResetTimer clears it. The maps and sets are plain collections used from the SDK callbacks and
 * from scope, which runs on Dispatchers.Main.immediate.
 */
package app.ads

import adplace.AdConfig
import adtiming.InterstitialTimer
import adplace.BannerAdPlace
import adplace.EmptyAdConfig
import adplace.NativeAdPlace
import analytics.AnalyticsManager
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import app.adconfig.RemoteAdConfigProvider
import app.ads.event.InitEvent
import app.ads.unit.AdUnit
import app.ads.unit.AppOpenAdUnit
import app.ads.unit.BannerAdUnit
import app.ads.unit.FullScreenAdState
import app.ads.unit.InterstitialAdUnit
import app.ads.unit.NativeAdUnit
import app.ads.unit.RewardedAdUnit
import app.ads.unit.RewardedInterstitialAdUnit
import app.prefs.AppPreferences
import app.util.Clock
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import outcome.ShowOutcome
import placement.AdFormat
import placement.AdPlacement
import placement.NoFillError
import placement.RequestError

/**
 * The one ad manager: loads and shows each named placement of the remote config through the ads
 * SDK. A paid user (AppPreferences.isUserPaidToRemoveAds) gets no ads at all; a format is not
 * loaded while its back-off window (written by AdLoadRetryCoroutine after a failed load) is open;
 * an interstitial is not shown while its capping window (started by AdCallback) is open, nor past
 * the session's maxShowPerSession (InterstitialTimer).
 */
@Singleton
class AdController @Inject constructor(
    @ApplicationContext @JvmField val context: Context,
    @JvmField val configProvider: RemoteAdConfigProvider,
    @JvmField val analytics: AnalyticsManager,
    @JvmField val preferences: AppPreferences,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; Main.immediate runs a
     * launch at once when already on the main thread.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * CONFLATED keeps only the latest InitEvent, so a slow reader gets the newest one, not every
     * step.
     */
    @JvmField val events = Channel<InitEvent>(Channel.CONFLATED)
    /** Where the Save and Store jobs send their requests; nothing reads them yet. */
    @JvmField val storage = Channel<Any>(Channel.CONFLATED)

    /** True while a full-screen ad is on screen (ResetTimer clears it if the SDK never reports back). */
    @JvmField val adState = MutableStateFlow(false)
    /** The app went to the background (AppForegroundObserver); a waiting full-screen ad is not shown then. */
    @JvmField var isPaused = false
    /**
     * AppEventsLogger is created on first use, not when the controller is built.
     */
    @JvmField val eventTracker: Lazy<AppEventsLogger> = lazy { AppEventsLogger.newLogger(context) }
    /**
     * Holds one unit per placement name. A new load for a name replaces its entry, and
     * removeExpiredAds and destroyAd drop entries.
     */
    @JvmField val units = mutableMapOf<String, AdUnit>()

    /**
     * Names whose load has started but not yet reported back. loadAd reads it to skip a second
     * load, and showAd reads it to decide whether to wait.
     */
    private val loading = mutableSetOf<String>()
    /**
     * Names a caller asked to show with waitLoad. handleLoaded shows or closes each one, and
     * handleLoadFailed closes it; each name is answered once.
     */
    private val showWhenLoaded = mutableSetOf<String>()
    /**
     * The container each banner or native name should appear in. handleLoaded binds into it, and a
     * failed load hides it.
     */
    private val containers = mutableMapOf<String, BannerNativeContainerLayout>()
    /**
     * Only one ResetTimer runs at a time; show cancels the previous one before starting a new one.
     */
    private var resetTimer: CountDownTimer? = null
    /**
     * Set by the first load call, so launchInit runs at most once per controller.
     */
    private var started = false
    /**
     * There is no replay. With no subscriber, or with all 64 buffer slots full, tryEmit drops the
     * event instead of suspending.
     */
    private val adEventFlow = MutableSharedFlow<AdEvent>(extraBufferCapacity = 64)
    val adEvents: SharedFlow<AdEvent> get() = adEventFlow

    internal fun emit(event: AdEvent) {
        adEventFlow.tryEmit(event)
    }

    /** True once the ads SDK has started, or at once for a paid user (the splash waits for it). */
    val splashAdLoaded = MutableStateFlow<Boolean?>(null)

    /** Starts the ads SDK once; not for a paid user. */
    fun load(activity: Activity) {
        // For a paid user this runs before the started check, so every call answers at once.
        if (isPaidUser()) splashAdLoaded.value = true
        if (started || isPaidUser()) return
        started = true
        // splashAdLoaded turns true only after launchInit returns, so the splash waits for the
        // whole init.
        scope.launch {
            launchInit()
            splashAdLoaded.value = true
        }
    }

    // The names the screens call (SplashActivity).
    fun loadInterstitial(activity: Activity, name: String, reload: Boolean) =
        loadAd(activity, name, AdFormat.Interstitial, reload)

    /**
     * There is no reload, so a unit of this name that is ready, showing or loading is kept.
     */
    fun preloadInterstitial(activity: Activity, name: String) = loadAd(activity, name, AdFormat.Interstitial)

    /**
     * Uses the place's own format, so a banner place preloads as a banner.
     */
    fun preloadNative(activity: Activity, name: String) = loadAd(activity, name)

    /**
     * With waitLoad, a call made while the interstitial is still loading shows it when it arrives.
     */
    fun showInterstitial(activity: Activity, name: String) = showAd(activity, name, waitLoad = true)

    /** No full-screen ad is counted as on screen any more. */
    fun resetState() {
        // Clears only the flag; a running ResetTimer is left for the next show or close to cancel.
        adState.value = false
    }

    /** Drops loaded ads that were not shown within an hour, so a stale ad is loaded again. */
    fun removeExpiredAds() {
        // Removing from values drops the map entries. For example, an ad loaded at t and not shown
        // by t + 3 600 001 ms is removed, while showing or still-loading units stay.
        units.values.removeAll { it.isReady && !it.isShowing && Clock.now() - it.loadedAt > 3_600_000L }
    }

    fun isPaidUser() = preferences.isUserPaidToRemoveAds

    fun getAdPlace(name: String): AdConfig = configProvider.findAdPlace(name)

    /** Whether [name] may have ads: not for a paid user nor for a place the config does not list. */
    fun isAdEnabled(name: String) = !isPaidUser() && getAdPlace(name) !is EmptyAdConfig

    /** The format a banner/native place loads as: Banner for a BannerAdPlace, else Native. */
    fun formatOf(name: String): AdFormat = if (getAdPlace(name) is BannerAdPlace) AdFormat.Banner else AdFormat.Native

    /** A back-off window of [format] is open (no-fill: HighFloor, error: MediumFloor). */
    fun isLoadDisabled(format: AdFormat): Boolean {
        // Each format has two expiry times and the later one counts. For example, HighFloor until
        // 1 000 and MediumFloor until 5 000 give a window that is open while Clock.now() is below
        // 5 000.
        val p = preferences
        val until = when (format) {
            AdFormat.Banner -> maxOf(p.expiredTimeDisableLoadBannerAdsHighFloor, p.expiredTimeDisableLoadBannerAdsMediumFloor)
            AdFormat.Native -> maxOf(p.expiredTimeDisableLoadNativeAdsHighFloor, p.expiredTimeDisableLoadNativeAdsMediumFloor)
            AdFormat.Interstitial -> maxOf(p.expiredTimeDisableLoadInterstitialAdsHighFloor, p.expiredTimeDisableLoadInterstitialAdsMediumFloor)
            AdFormat.Rewarded -> maxOf(p.expiredTimeDisableLoadRewardedAdsHighFloor, p.expiredTimeDisableLoadRewardedAdsMediumFloor)
            AdFormat.RewardedInterstitial -> maxOf(p.expiredTimeDisableLoadRewardedInterstitialAdsHighFloor, p.expiredTimeDisableLoadRewardedInterstitialAdsMediumFloor)
            AdFormat.AppOpen -> maxOf(p.expiredTimeDisableLoadAppOpenAdsHighFloor, p.expiredTimeDisableLoadAppOpenAdsMediumFloor)
        }
        return Clock.now() < until
    }

    /** Loads [name] as [format] unless it is loaded or loading; false when it may not load now. */
    fun loadAd(activity: Activity, name: String, format: AdFormat = formatOf(name), reload: Boolean = false): Boolean {
        // Checked first, so a paid user, an unlisted place or an open back-off returns false
        // before any unit is touched.
        if (!isAdEnabled(name) || isLoadDisabled(format)) return false
        val old = units[name]
        // A second call while the unit is loading, ready or showing changes nothing and reports
        // true; reload skips this check and replaces the unit.
        if (old != null && !reload && (old.isReady || old.isShowing || name in loading)) return true
        val place = getAdPlace(name)
        // Banner and native places supply their own ad id, and a banner with none gives an empty
        // id. Any other place uses its name as the ad unit id.
        val adUnitId = when (place) {
            is BannerAdPlace -> place.adId.orEmpty()
            is NativeAdPlace -> place.adUnitId
            else -> name
        }
        val placement = AdPlacement(name, format, false, adUnitId)
        // Every load sends the default request that buildAdRequest builds.
        val request = buildAdRequest(null, false, false)
        // Marked before any SDK call, so the mark exists by the time a callback clears it.
        loading += name
        when (format) {
            AdFormat.Interstitial -> InterstitialAdUnit(placement).let {
                // Stored before the load starts, so callbacks and showAd find the unit by name.
                units[name] = it
                InterstitialAd.load(activity, adUnitId, request, InterstitialLoadCallback(it, this, activity))
            }
            AdFormat.Rewarded -> RewardedAdUnit(placement).let {
                units[name] = it
                RewardedAd.load(activity, adUnitId, request, RewardedVideoLoadCallback(it, this, activity))
            }
            AdFormat.RewardedInterstitial -> RewardedInterstitialAdUnit(placement).let {
                units[name] = it
                RewardedInterstitialAd.load(activity, adUnitId, request, RewardedInterstitialLoadCallback(it, this, activity))
            }
            AdFormat.AppOpen -> AppOpenAdUnit(placement).let { unit ->
                units[name] = unit
                // The full-screen callback is attached before the unit is marked ready, so any
                // show of this ad reports to AdCallback.
                AppOpenAd.load(activity, adUnitId, request, object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        ad.setFullScreenContentCallback(AdCallback(this@AdController, unit, activity))
                        unit.loadedAd = ad
                        handleLoaded(unit, activity)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) = handleLoadFailed(activity, unit, adError)
                })
            }
            // A place that is not a NativeAdPlace still loads as native, with a default
            // NativeAdPlace built from the name and the id.
            AdFormat.Native -> NativeAdUnit(placement, place as? NativeAdPlace ?: NativeAdPlace(name, adUnitId)).let {
                units[name] = it
                // Native loading is a suspend call, so it runs in scope rather than inline.
                scope.launch { loadNativeAd(it, this@AdController, activity) }
            }
            AdFormat.Banner -> BannerAdUnit(placement, place as? BannerAdPlace ?: BannerAdPlace(name, adUnitId)).let { unit ->
                units[name] = unit
                // Creates a new AdView for each load, with the standard BANNER size.
                val adView = AdView(activity)
                adView.setAdUnitId(adUnitId)
                adView.setAdSize(AdSize.BANNER)
                adView.setAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        // The view becomes the loaded ad only on success, so bind receives only a
                        // loaded view.
                        unit.loadedAd = adView
                        handleLoaded(unit, activity)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) = handleLoadFailed(activity, unit, adError)

                    // Banner clicks are counted through onAdClicked, as for the other formats.
                    override fun onAdClicked() = onAdClicked(name)
                })
                adView.loadAd(request)
            }
        }
        // True means a load was started for a new unit, not that it will succeed.
        return true
    }

    /**
     * Shows the loaded full-screen ad of [name]. When nothing is shown (paid user, not loaded, an ad
     * already on screen, interstitial capping) it reports Closed at once; with [waitLoad] an ad still
     * loading is shown when it arrives.
     */
    fun showAd(activity: Activity, name: String, waitLoad: Boolean = false): Boolean {
        val unit = units[name]
        // Only interstitials are held back by capping and the session count. For example,
        // maxShowPerSession 10 with interstitialCount 10 blocks the show. Other formats are
        // blocked only by the first four checks.
        val blocked = isPaidUser() || unit == null || unit.isShowing || adState.value ||
            unit is InterstitialAdUnit && (FullScreenAdState.cappingStartTime != 0L ||
                FullScreenAdState.interstitialCount >= InterstitialTimer.maxShowPerSession)
        // The !! holds because blocked is false only when unit is non-null.
        if (!blocked && unit!!.isReady) {
            show(activity, unit)
            return true
        }
        // Waiting is chosen only when nothing blocks and a load is in flight; a ready unit was
        // already shown above.
        if (!blocked && waitLoad && name in loading) {
            showWhenLoaded += name
            return true
        }
        // Every refusal still emits Closed, so a screen waiting on it can go on.
        emit(AdEvent.Closed(name))
        return false
    }

    private fun show(activity: Activity, unit: AdUnit) {
        // adState turns true before the SDK show, so another showAd meanwhile is refused.
        adState.value = true
        resetTimer?.cancel()
        // Restarted on every show, so only the latest show's 60 000 ms window is running.
        resetTimer = ResetTimer(60_000L, this).start()
        // Only full-screen ad types match a branch; a banner or native loadedAd does nothing here.
        when (val ad = unit.loadedAd) {
            is InterstitialAd -> ad.show(activity)
            is AppOpenAd -> ad.show(activity)
            is RewardedAd -> ad.show(activity) { reward(unit, it.amount) }
            is RewardedInterstitialAd -> ad.show(activity) { reward(unit, it.amount) }
        }
    }

    /**
     * Only a RewardedAdUnit records the reward; the flag and the amount stay on the unit.
     */
    private fun reward(unit: AdUnit, amount: Int) {
        if (unit is RewardedAdUnit) {
            unit.rewardEarned = true
            unit.rewardAmount = amount
        }
    }

    /**
     * Shows the banner or native ad of [name] in [container]: the ad once loaded, a shimmer while it
     * loads; a paid user, an unlisted place or a format in back-off leave the container empty and gone.
     * Callers that show a banner pass [AdFormat.Banner].
     */
    fun showBannerNative(activity: Activity, container: BannerNativeContainerLayout, name: String, format: AdFormat = formatOf(name)) {
        // By precedence, a unit that is already ready is bound even while its format's back-off is
        // open; the back-off holds back only a new load.
        if (!isAdEnabled(name) || units[name]?.isReady != true && isLoadDisabled(format)) {
            container.removeAllViews()
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        // Remembered so handleLoaded binds the ad here and handleLoadFailed empties and hides the
        // container.
        containers[name] = container
        val unit = units[name]
        if (unit != null && unit.isReady) {
            bind(container, unit)
            return
        }
        val place = getAdPlace(name)
        // The container is sized before loading. An unlisted place falls back to a default place
        // named after itself.
        if (format == AdFormat.Banner) container.setAdSize(place as? BannerAdPlace ?: BannerAdPlace(name, name))
        else container.setAdSize(place as? NativeAdPlace ?: NativeAdPlace(name, name))
        // loadAd does nothing for a unit that is already loading, so repeated calls do not start a
        // second load.
        loadAd(activity, name, format)
    }

    private fun bind(container: BannerNativeContainerLayout, unit: AdUnit) {
        // Only banner and native units bind; a full-screen unit returns before isShowing is set.
        when (unit) {
            is NativeAdUnit -> container.setNativeAd(unit.loadedAd as NativeAd, unit.place)
            is BannerAdUnit -> container.setAdView(unit.loadedAd as AdView, unit.place)
            else -> return
        }
        unit.isShowing = true
        emit(AdEvent.Shown(unit.placement.name))
    }

    /** Drops the banner/native ad of [name] and its container; with [reload] loads a fresh one. */
    fun destroyAd(activity: Activity, name: String, reload: Boolean) {
        // Removing the container first keeps a late load of the dropped unit from binding into it.
        containers.remove(name)?.removeAllViews()
        // Clearing loading keeps showAd from waiting on a load whose unit is gone.
        loading -= name
        when (val ad = units.remove(name)?.loadedAd) {
            is NativeAd -> ad.destroy()
            is AdView -> ad.destroy()
        }
        // The reload uses the place's own format from formatOf.
        if (reload) loadAd(activity, name)
    }

    fun handleLoaded(unit: AdUnit, activity: Activity?) {
        val name = unit.placement.name
        loading -= name
        unit.isReady = true
        // Set only once per unit, so removeExpiredAds measures the hour from the first load.
        if (unit.loadedAt == 0L) unit.loadedAt = Clock.now()
        Log.i("AdmobManager", "${unit.tag} $name loaded")
        emit(AdEvent.Loaded(name))
        // A container registered while the ad was loading receives it now.
        containers[name]?.let { bind(it, unit) }
        // remove returns true only for a name waiting to show, so each request is answered once;
        // while the app is paused or there is no activity, it closes instead.
        if (showWhenLoaded.remove(name)) {
            if (activity != null && !isPaused) showAd(activity, name) else emit(AdEvent.Closed(name))
        }
    }

    /** Records the kind of failure, opens the format's back-off window and reports it. */
    fun handleLoadFailed(activity: Activity?, unit: AdUnit, error: LoadAdError) {
        val placement = unit.placement
        loading -= placement.name
        // Only the no-fill code counts as NoFillError; every other code becomes RequestError,
        // which picks the back-off window that AdLoadRetryCoroutine opens.
        placement.lastError = if (error.code == AdRequest.ERROR_CODE_NO_FILL) NoFillError else RequestError
        unit.reset()
        AdLoadRetryCoroutine(placement, this, null).invoke(scope, null)
        containers.remove(placement.name)?.let {
            it.removeAllViews()
            it.visibility = View.GONE
        }
        emit(AdEvent.Failed(placement.name))
        // A show waiting on this load gets Closed after Failed, so its caller still goes on.
        if (showWhenLoaded.remove(placement.name)) emit(AdEvent.Closed(placement.name))
    }

    suspend fun notifyLoadFailed(adUnitId: String, key: Int?) {
        // Matches by ad unit id and position, and a failure with no match is dropped. Code 0 is
        // not ERROR_CODE_NO_FILL, so the failure counts as RequestError.
        val unit = units.values.firstOrNull { it.placement.adUnitId == adUnitId && it.position == key } ?: return
        handleLoadFailed(null, unit, LoadAdError(0, "Native loader failed", ""))
    }

    /** [earned]: the interstitial was seen or the reward earned; [amount]: the reward. */
    fun handleAdClosed(name: String, earned: Boolean, amount: Int, outcome: ShowOutcome) {
        // adState and the reset timer are cleared before Closed goes out, so a listener that shows
        // the next ad is not refused.
        adState.value = false
        resetTimer?.cancel()
        emit(AdEvent.Closed(name, earned, amount))
    }

    fun onAdClicked(name: String) {
        preferences.isRecentlyAdClicked = true
        preferences.adClickedCount += 1
        // Written only while it is 0, so it keeps the time of the first click.
        if (preferences.timeOfFirstAdClicked == 0L) preferences.timeOfFirstAdClicked = Clock.now()
        emit(AdEvent.Clicked(name))
    }

    fun reloadAd(activity: Activity, name: String, autoReload: Boolean) {
        // A name without a unit is ignored; otherwise the reload keeps that unit's format.
        val format = units[name]?.placement?.format ?: return
        loadAd(activity, name, format, reload = true)
    }

    /**
     * True while a show waits for its load or a full-screen unit is showing; shown banners and
     * natives do not count.
     */
    fun hasPendingAd() = showWhenLoaded.isNotEmpty() || units.values.any { it.isShowing && it !is NativeAdUnit && it !is BannerAdUnit }

    fun buildAdRequest(extras: Any?, isCollapsible: Boolean, isNative: Boolean): AdRequest = AdRequest.Builder().build()

    // A screen's ad results (RequestPermissionFragment): its banner's and its interstitial's events.
    val bannerResource: SharedFlow<AdEvent> get() = adEvents
    /**
     * Both this and bannerResource are the one adEvents flow, so each sees every placement's
     * events and a reader must filter by name.
     */
    val interResource: SharedFlow<AdEvent> get() = adEvents

    /** Shows the back interstitial of [name]; a Closed event follows, shown or not. */
    fun showInterBack(activity: Activity, name: String) = showInterstitial(activity, name)
}
