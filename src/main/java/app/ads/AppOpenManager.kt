package app.ads

import analytics.AnalyticsManager
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.adconfig.RemoteAdConfigProvider
import app.ads.unit.AdUnit
import app.prefs.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import placement.AdFormat

/**
 * App-open ads (also named admanager.AppOpenAdManager): the splash ad and the "reopen_app" ad on
 * return to the foreground, through AdController and so under its rules. It follows the current
 * activity once [register] is called with the Application.
 */
@Singleton
class AppOpenManager @Inject constructor(
    @JvmField val adController: AdController,
    @JvmField val subscriptionState: RemoteAdConfigProvider,
    @JvmField val appPreferences: AppPreferences,
    @JvmField val analytics: AnalyticsManager,
) : Application.ActivityLifecycleCallbacks {
    @JvmField val ads = mutableMapOf<String, AdUnit>()
    @JvmField var currentActivity: Activity? = null
    @JvmField var splashPending = false
    @JvmField var isAdShowing = false
    @JvmField var isReopening = false
    var isIntAdClose = false
    var isFirstEnterApp = true

    val adResult: Flow<AdEvent> = adController.adEvents.filter { it.placeName in ads }

    init {
        adController.scope.launch {
            adResult.collect { if (it is AdEvent.Closed) isAdShowing = false }
        }
    }

    fun register(application: Application) = application.registerActivityLifecycleCallbacks(this)

    fun loadAd(activity: Activity, name: String) {
        if (adController.loadAd(activity, name, AdFormat.AppOpen)) adController.units[name]?.let { ads[name] = it }
    }

    /** Shows the app-open ad of [name], loading it first if needed (splash, reopen timer). */
    fun showAd(activity: Activity, name: String) {
        if (isAdShowing) return
        if (ads[name]?.isReady != true) loadAd(activity, name)
        isAdShowing = true
        if (!adController.showAd(activity, name, waitLoad = true)) isAdShowing = false
    }

    /** On return to the foreground: shows a ready app-open ad, else loads one for next time. */
    fun showAppOpenAd(activity: Activity, name: String) {
        if (isAdShowing) return
        if (ads[name]?.isReady != true) {
            loadAd(activity, name)
            return
        }
        isAdShowing = true
        if (!adController.showAd(activity, name)) isAdShowing = false
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        adController.isPaused = false
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
