/*
 * Checks that the app-open ad for the place reopen_app shows when the process comes back to the
 * foreground, and that it is held back on some screens and for a paid user. A fresh
 * AppForegroundObserver wraps the graph's app-open manager. setUp gives the manager a current
 * activity and records the place name of every Closed event. backAndForth sets the current screen,
 * calls onStop and then onStart directly, and idles the main looper so the show and close can
 * finish.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import app.prefs.AppPreferences
import com.elnetra.android.App
import com.elnetra.base.BaseApp
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import screen.ScreenType

@RunWith(RobolectricTestRunner::class)
class AppForegroundObserverTest {
    private val context = RuntimeEnvironment.getApplication() as App
    private val prefs = AppPreferences(context)
    // The graph's app-open manager and the observer BaseApp registered on the process lifecycle.
    private val manager = context.appOpenManager
    private val provider = context.analyticsHelper
    private val controller = manager.adController
    /**
     * A new observer over the same manager, called by hand so the test decides when stop and start
     * happen.
     */
    private val observer = AppForegroundObserver(manager)
    private val closed = mutableListOf<String>()

    @Before
    fun setUp() {
        Firebase.remoteConfig.setDefaultsAsync(mapOf("ad_places_app_open" to """[{"ad_place_name":"reopen_app"}]"""))
        runBlocking { provider.loadCaches() }
        // The manager shows on its current activity, so a resumed plain Activity is set before any
        // return.
        manager.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        controller.scope.launch { controller.adEvents.collect { if (it is AdEvent.Closed) closed += it.placeName } }
    }

    @After
    fun tearDown() {
        Firebase.remoteConfig.setDefaultsAsync(emptyMap())
    }

    private fun backAndForth(screen: ScreenType) {
        // The screen is set before the stop and start pair; the ALERT case shows that the screen
        // current at return decides whether the ad is shown.
        BaseApp.currentScreen = screen
        observer.onStop(ProcessLifecycleOwner.get())
        observer.onStart(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theReopenAdShowsOnReturnToTheForeground() {
        backAndForth(ScreenType.HOME)
        assertEquals(listOf("reopen_app"), closed)
        // After being shown, the unit is spent.
        assertFalse(manager.ads.getValue("reopen_app").isReady)
    }

    @Test
    fun theReopenAdIsForbiddenOnTheAlertScreenAndForAPaidUser() {
        backAndForth(ScreenType.ALERT)
        assertTrue(closed.isEmpty())
        prefs.isUserPaidToRemoveAds = true
        backAndForth(ScreenType.HOME)
        // Nothing was shown on the ALERT return, so the ad loaded then is still ready, and the
        // paid flag keeps the HOME return from using it.
        assertTrue(manager.ads.getValue("reopen_app").isReady)
    }
}
