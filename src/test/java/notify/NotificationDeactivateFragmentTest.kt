/*
 * Follows the deactivate screen's round trip inside MainActivity. A temp remote config turns on
 * the flag that routes Home's off button to that screen, and analytics caches load before Main is
 * built. Main launched with NOTIFY_DEACTIVATE shows NotificationDeactivateFragment. Reactivate
 * restarts MyService, runs Home's countdown, and replaces the screen with NotifyActivateFragment.
 * The test then returns to Home, taps off while the service is reported running, and checks that
 * back goes to Home again.
 */
package notify

import android.Manifest
import android.content.Intent
import androidx.fragment.app.Fragment
import app.prefs.AppPreferences
import app.ui.screens.NotifyActivateFragment
import com.elnetra.android.App
import com.elnetra.base.service.MyService
import com.elnetra.featuremain.ui.MainActivity
import com.elnetra.featuremain.ui.home.HomeFragment
import com.elnetra.featuremain.ui.home.HomeFragmentTest
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Main with NOTIFY_DEACTIVATE shows the deactivate screen; Reactivate turns protection on; Home's off opens it; back returns Home. */
@RunWith(RobolectricTestRunner::class)
class NotificationDeactivateFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun deactivateScreenReactivatesAndGoesBackToHome() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Home's off button opens the deactivate screen where the config says so.
        val file = File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
        // This flag makes Home's off button open the deactivate screen instead of stopping at
        // once.
        file.writeText("""{"config_screen_home": {"is_show_deactivate_screen_from_on_off_home": true}}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
        val task = Firebase.remoteConfig.fetchAndActivate()
        // Busy-waits for the fetch, which completes on other threads, before the property is
        // cleared.
        while (!task.isComplete) Thread.sleep(5)
        runBlocking { app.analyticsHelper.loadCaches() }
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        // Three seeded sounds, enough for Home's grid to load.
        AppPreferences(app).soundIdPositions = "1,2,3"

        // The splash's route for the "protection is on" notification (and the timer, the shortcut).
        val intent = Intent(app, MainActivity::class.java).setAction("NOTIFY_DEACTIVATE")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // Skips fragments without a view, so the result is the screen actually shown on top.
        fun top(): Fragment = main.supportFragmentManager.fragments.last { it.view != null }
        val deactivate = top() as NotificationDeactivateFragment

        // Reactivate: the service starts again, Home's countdown runs, the activated screen shows.
        deactivate.binding.actionButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(MyService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Advancing 7 s of looper time passes the 6 s countdown.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
        assertTrue(top() is NotifyActivateFragment)
        // Once the activated screen shows, the deactivate fragment is no longer in the manager.
        assertEquals(null, main.supportFragmentManager.findFragmentByTag(NotificationDeactivateFragment::class.java.name))

        // Back to Home, then Home's off button: the deactivate screen again; system back returns to Home.
        (top() as NotifyActivateFragment).binding.ivBackToHome.performClick()
        ShadowLooper.idleMainLooper()
        val home = top() as HomeFragment
        // The pref and ActivityManager's service list both report the service running, so Home's
        // tap takes the off path.
        AppPreferences(app).isServiceRunning = true
        HomeFragmentTest.serviceInForeground(app)
        home.binding.tvActive.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(top() is NotificationDeactivateFragment)
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(top() is HomeFragment)
        // After back, exactly one back stack entry remains, with Home on top.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
    }
}
