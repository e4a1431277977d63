/*
 * Drives the uninstall flow under Robolectric, from a splash launch carrying the shortcut extra,
 * through the survey and reason screens, to the system delete request. setUp points Firebase
 * Remote Config at the bundled asset JSON through a system property. It also installs a test
 * WorkManager whose worker factory builds workers with AppPreferences, so the splash's work can
 * run. clear removes the property so later tests don't read it. The test builds each screen from
 * the intent the previous one started and checks the target class at every hop.
 */
package com.elnetra.featurefirst.uninstall

import android.content.Intent
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.di2.RemoteConfigWorkerFactory
import com.elnetra.featuremain.ui.MainActivity
import app.prefs.AppPreferences
import com.elnetra.featurefirst.splash.SplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UninstallActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The relative path is resolved against the test JVM's working directory, so it depends on
        // where the tests are run from.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, "../src/main/assets/remote_config.json")
        val config = Configuration.Builder().setWorkerFactory(RemoteConfigWorkerFactory { AppPreferences(app) }).build()
        // PRESERVE_EXECUTORS keeps WorkManager's own executors instead of synchronous ones, so
        // work finishes on other threads and the test below has to poll for its result.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, config, WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
    }

    @After
    fun clear() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun shortcutThroughTheSplashRunsTheSurveyToTheDeleteRequest() {
        // The extra the "Uninstall" shortcut carries.
        val shortcut = Intent(app, SplashActivity::class.java).putExtra("KEY_OPEN_UNINSTALL_FROM_SHORTCUT", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shortcut).setup().get()
        var next: Intent? = null
        // Polls up to 1000 rounds. Each round advances the main looper by 100 ms and sleeps 10 ms
        // for background threads, until the splash starts something. That is at most 100 s of
        // looper time.
        for (i in 0 until 1000) {
            next = shadowOf(splash).peekNextStartedActivity() ?: run {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(10); null
            }
            if (next != null) break
        }
        // If the loop ran out without a start, next!! fails the test here.
        assertEquals(UninstallActivity::class.java.name, next!!.component!!.className)

        val survey = Robolectric.buildActivity(UninstallActivity::class.java, next).setup().get()
        // The survey's starts are read from the application's shadow, which records activities
        // started from any context in this test.
        survey.binding.btnDontUninstall.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        survey.binding.btnStillUninstall.performClick()
        val reasonIntent = shadowOf(app).nextStartedActivity
        assertEquals(ReasonUninstallActivity::class.java.name, reasonIntent.component!!.className)

        val reason = Robolectric.buildActivity(ReasonUninstallActivity::class.java, reasonIntent).setup().get()
        reason.binding.btnUninstall.performClick()
        // The delete request is read from the reason activity's own shadow, not the application's.
        val delete = shadowOf(reason).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, delete.action)
        assertEquals("package:${app.packageName}", delete.dataString)
        // Cancel finishes the reason screen instead of starting anything.
        reason.binding.btnCancel.performClick()
        assertTrue(reason.isFinishing)
    }
}
