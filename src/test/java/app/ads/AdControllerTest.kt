/*
 * Exercises the ad controller that the App's graph provides, using remote config defaults that
 * name one interstitial, one native and one banner place. setUp loads those defaults into the
 * provider's caches, clears the shared full-screen capping state, and collects the controller's ad
 * events into a list on the controller's own scope, so every test starts uncapped and sees events
 * in emission order. The tests load and show through loadAd and showAd, place banner and native
 * views into container layouts, and check paid-user blocking, capping after a show, and the
 * no-fill back-off window stored in preferences.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import app.ads.unit.FullScreenAdState
import app.ads.unit.InterstitialAdUnit
import app.prefs.AppPreferences
import com.elnetra.android.App
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.base.customviews.ads.NativeSmallView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import java.time.Duration
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import placement.AdFormat

@RunWith(RobolectricTestRunner::class)
class AdControllerTest {
    private val context = RuntimeEnvironment.getApplication() as App
    private val prefs = AppPreferences(context)
    // The ad manager and config provider of the App's Hilt graph.
    private val controller = context.appOpenManager.adController
    private val provider = context.analyticsHelper
    /**
     * A plain Activity driven through setup to the resumed state, used both to load ads and to
     * show them.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Filled by the collector launched in setUp, in the order the controller emits.
     */
    private val events = mutableListOf<AdEvent>()

    @Before
    fun setUp() {
        // The config lists the interstitial "act_pass_intro", the native "intro_bottom" and the banner
        // "uninstall_bottom"; capping 30 s,
        // no-fill back-off 60 s.
        Firebase.remoteConfig.setDefaultsAsync(
            mapOf(
                "ad_places_fullscreen" to """[{"ad_place_name":"act_pass_intro"}]""",
                "ad_places_native" to """[{"ad_place_name":"intro_bottom"}]""",
                "ad_places_banner" to """[{"ad_place_name":"uninstall_bottom"}]""",
                "config_ads_interstitial" to """{"time_interval":30,"time_disable_v3":60}""",
            )
        )
        runBlocking { provider.loadCaches() }
        // Capping lives in shared state on FullScreenAdState, so a timer or start time left over
        // from an earlier test would cap the first show. Cancelling and zeroing both resets it.
        FullScreenAdState.cappingTimer?.cancel()
        FullScreenAdState.cappingStartTime = 0L
        // The collector runs on the controller's scope rather than in runBlocking, so it keeps
        // collecting without holding up setUp.
        controller.scope.launch { controller.adEvents.collect { events += it } }
    }

    @After
    fun tearDown() {
        // Empty defaults keep the next test from inheriting these places.
        Firebase.remoteConfig.setDefaultsAsync(emptyMap())
    }

    /**
     * idleFor advances the main looper's clock and runs whatever falls due, which is how the 30 s
     * capping window passes without real waiting.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun interstitialLoadsAndShowsThroughTheManager() {
        // The unit is ready straight after loadAd returns, so the load completes within the call
        // here.
        assertTrue(controller.loadAd(activity, "act_pass_intro", AdFormat.Interstitial))
        assertTrue(controller.units["act_pass_intro"]!!.isReady)
        assertTrue(controller.showAd(activity, "act_pass_intro"))
        idle()
        // The shown ad is closed once the looper runs. The list holds exactly one Loaded then one
        // Closed, and Closed carries earned.
        assertEquals(listOf("Loaded", "Closed"), events.map { it.javaClass.simpleName })
        assertTrue((events.last() as AdEvent.Closed).earned)
        // A shown interstitial is spent: another loadAd is needed before the next show.
        assertFalse(controller.units["act_pass_intro"]!!.isReady)
    }

    @Test
    fun bannerAndNativePlacesShowInTheirContainers() {
        val banner = BannerNativeContainerLayout(activity)
        // With AdFormat.Banner an AdView is placed at once. The native call passes no format and
        // completes later, so it is polled through nativeAdShown.
        controller.showBannerNative(activity, banner, "uninstall_bottom", AdFormat.Banner)
        assertTrue(banner.getChildAt(0) is AdView)
        val container = BannerNativeContainerLayout(activity)
        controller.showBannerNative(activity, container, "intro_bottom")
        // Up to 2000 rounds of 5 ms sleep plus a looper idle; once the native ad is shown the
        // remaining rounds do nothing.
        repeat(2000) { if (!container.nativeAdShown) { Thread.sleep(5); idle() } }
        assertTrue(container.getChildAt(0) is NativeSmallView)
    }

    @Test
    fun aPaidUserSeesNoAds() {
        // The flag is read at call time: loadAd and showAd both return false, and the native
        // container is hidden with no child added.
        prefs.isUserPaidToRemoveAds = true
        assertFalse(controller.loadAd(activity, "act_pass_intro", AdFormat.Interstitial))
        assertFalse(controller.showAd(activity, "act_pass_intro"))
        val container = BannerNativeContainerLayout(activity)
        controller.showBannerNative(activity, container, "intro_bottom")
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
    }

    @Test
    fun anInterstitialIsCappedAfterItIsShown() {
        controller.loadAd(activity, "act_pass_intro", AdFormat.Interstitial)
        controller.showAd(activity, "act_pass_intro")
        controller.loadAd(activity, "act_pass_intro", AdFormat.Interstitial)
        // The unit is ready again after the second load, but it is still inside the 30 s window
        // the first show opened, so showAd refuses.
        assertFalse(controller.showAd(activity, "act_pass_intro"))
        // 31 s passes the time_interval of 30, so the cap has expired.
        idle(31)
        assertTrue(controller.showAd(activity, "act_pass_intro"))
    }

    @Test
    fun aNoFillOpensTheBackOffWindow() {
        controller.loadAd(activity, "act_pass_intro", AdFormat.Interstitial)
        val unit = controller.units["act_pass_intro"] as InterstitialAdUnit
        // Calls the load callback directly with error code 3 and a no-fill message.
        // time_disable_v3 is 60, so the back-off expiry stored in preferences lands 60 s ahead.
        InterstitialLoadCallback(unit, controller, activity).onAdFailedToLoad(LoadAdError(3, "No fill", ""))
        val until = prefs.expiredTimeDisableLoadInterstitialAdsHighFloor - System.currentTimeMillis()
        // The 55 to 60 s range leaves room for the time spent between the callback and this read.
        assertTrue(until in 55_000..60_000)
        // While that expiry lies ahead, loadAd refuses this place.
        assertFalse(controller.loadAd(activity, "act_pass_intro", AdFormat.Interstitial))
    }
}
