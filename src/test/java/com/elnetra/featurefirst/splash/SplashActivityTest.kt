/*
 * Robolectric runs the splash screen against the bundled sample remote config and checks where it
 * sends the user and what it sets up on the way. Each test points Remote Config at the asset file
 * and installs a test WorkManager with real executors and a RemoteConfigWorkerFactory, so the
 * fetch runs on a background thread. nextScreen alternates main-looper time for the countdown with
 * real sleeps for the fetch until an activity start is recorded. Fetches are counted as
 * RemoteConfigFetcherWorker entries by tag, which also shows whether the offline path skipped the
 * fetch.
 */
package com.elnetra.featurefirst.splash

import android.app.AlarmManager
import android.app.LocaleManager
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.ConnectivityManager
import android.os.LocaleList
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.di2.RemoteConfigWorkerFactory
import app.navigation.ActivityRegistry
import app.prefs.AppPreferences
import com.elnetra.base.config.remote.helper.RemoteConfigFetcherWorker
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.language.LanguageActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.elnetra.featuremain.ui.MainActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, "../src/main/assets/remote_config.json")
        val config = Configuration.Builder().setWorkerFactory(RemoteConfigWorkerFactory { AppPreferences(app) }).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, config, WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
    }

    @After
    fun clear() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /** Runs the splash (real time for the fetch, looper time for the countdown) until it starts a screen. */
    private fun nextScreen(intent: Intent = Intent(app, SplashActivity::class.java)): Intent {
        // Up to 1000 rounds, each 100 ms of looper time and 10 ms of real time, before failing.
        // peek leaves the intent in the queue.
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        repeat(1000) {
            shadowOf(activity).peekNextStartedActivity()?.let { return it }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        error("The splash started no screen")
    }

    /**
     * Counts every entry tagged with the worker's class name, whatever its state, so finished
     * fetches count too.
     */
    private fun works(worker: Class<*>) = WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get().size

    private fun fetches() = works(RemoteConfigFetcherWorker::class.java)

    @Test
    fun firstOpenFetchesSetsUpAndGoesToLanguage() {
        val next = nextScreen()
        assertEquals(1, fetches())
        // The daily reminder's alarm is armed (by the setup, which runs off the main thread beside the countdown).
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Polls for about ten seconds of real time; the check that follows fails if no alarm
        // appears.
        repeat(1000) { if (alarms.peekNextScheduledAlarm() == null) Thread.sleep(10) }
        assertNotNull(alarms.peekNextScheduledAlarm())
        // Exactly one dynamic shortcut, with the id uninstall, is expected after the first open.
        assertEquals(listOf("uninstall"), app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.map { it.id })
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(LanguageActivity.KEY_IS_FROM_SPLASH, false))
    }

    @Test
    fun laterOpenGoesToMain() {
        // A stored app locale makes this a later open, so the splash skips the language screen.
        app.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags("en")
        val next = nextScreen()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // A plain open sends an empty action; the activate extra in the next test changes it to
        // NOTIFY_ACTIVE.
        assertEquals("", next.action)
    }

    @Test
    fun activateExtraGoesToTheActivateScreen() {
        val next = nextScreen(Intent(app, SplashActivity::class.java).putExtra("EXTRA_OPEN_ACTIVATE_SCREEN", true))
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("NOTIFY_ACTIVE", next.action)
    }

    @Test
    fun offlineShowsTheRetrySheetAndRetryFetches() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Null capabilities for the active network make the device look offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // One idle is enough for the sheet to show, and no fetch has been enqueued while offline.
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("RequireNetworkBottomSheet") as DialogFragment
        assertTrue(sheet.dialog!!.isShowing)
        assertEquals(0, fetches())

        sheet.requireView().findViewById<View>(R.id.tvReconnect).performClick()
        ShadowLooper.idleMainLooper()
        // The retry click enqueues a fetch even though the network capabilities were never
        // restored.
        assertEquals(1, fetches())
    }
}
