/*
 * Robolectric exercises the language picker, both when reached from the splash and when opened
 * elsewhere, with the bundled sample remote config. Each test points Remote Config at the asset
 * file and installs a test WorkManager that keeps real executors and uses a
 * RemoteConfigWorkerFactory. Background work therefore runs on other threads, and the helpers must
 * mix real sleeps with main-looper time. Looper time is advanced in fixed steps with idle, which
 * is what the save button's delay and the screen change depend on. Application locales from
 * LocaleManager are read after each flow to see what was applied.
 */
package com.elnetra.featurefirst.language

import android.app.LocaleManager
import android.content.Intent
import android.os.LocaleList
import android.view.View
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.di2.RemoteConfigWorkerFactory
import com.elnetra.featurefirst.introv2.IntroV2Activity
import app.prefs.AppPreferences
import com.elnetra.featurefirst.splash.SplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class LanguageActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each read returns the current application locales as tags. An empty
     * list gives the empty string that is checked when nothing was saved.
     */
    private val locales get() = app.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags()

    @Before
    fun setUp() {
        // The relative path resolves against the test's working directory.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, "../src/main/assets/remote_config.json")
        val config = Configuration.Builder().setWorkerFactory(RemoteConfigWorkerFactory { AppPreferences(app) }).build()
        // PRESERVE_EXECUTORS keeps real executors, so enqueued workers run on other threads
        // instead of inline.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, config, WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
    }

    @After
    fun clear() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** The intent the splash starts on a first open. */
    private fun fromSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Up to 1000 rounds of 100 ms looper time plus 10 ms real sleep: about 100 s of looper
        // time and ten seconds of real time before failing.
        repeat(1000) {
            // peek leaves the intent queued. The splash itself is dropped and only its intent is
            // reused.
            shadowOf(splash).peekNextStartedActivity()?.let { return it }
            idle(100)
            Thread.sleep(10)
        }
        error("The splash started no screen")
    }

    private fun open(intent: Intent): LanguageActivity =
        Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get().also { idle(0) }

    private fun LanguageActivity.pick(code: String) {
        // indexOfFirst gives -1 for an unknown code. findViewHolderForAdapterPosition then returns
        // null, as it also does for a row that is not laid out, and the !! fails the test.
        val position = adapter.currentList.indexOfFirst { (it as LanguageItem).code == code }
        binding.rvLanguage.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(0)
    }

    @Test
    fun firstOpenFromTheSplashAppliesThePickAndOpensTheConfiguredIntro() {
        val activity = open(fromSplash())
        // The first native container shows until a language is picked, and the pick swaps it for
        // the second one.
        assertEquals(View.VISIBLE, activity.binding.containerNativeLanguageFirst.visibility)
        activity.pick("fr")
        assertEquals(View.GONE, activity.binding.containerNativeLanguageFirst.visibility)
        assertEquals(View.VISIBLE, activity.binding.containerNativeLanguage.visibility)
        assertTrue((activity.adapter.currentList.single { (it as LanguageItem).isSelected } as LanguageItem).code == "fr")

        // 2000 ms of looper time covers the delay after a pick before the save button shows, as
        // the last test checks.
        idle(2000)
        activity.binding.btnChange.performClick()
        // 3000 ms of looper time covers what happens after save before the next screen is started.
        idle(3000)
        // The sample config's intro is version 2.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(IntroV2Activity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("KEY_IS_OPEN_FROM_CHANGE_LANGUAGE", false))
        assertEquals("", next.getStringExtra("KEY_SHORTCUT_TARGET_SCREEN"))
        assertEquals("fr", locales)
    }

    @Test
    fun outsideOnboardingTheAppLanguageIsMarkedAndSaveOnlyAppliesAndFinishes() {
        // An app locale is already stored, so the list opens with it marked as selected.
        app.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags("en")
        val activity = open(Intent(app, LanguageActivity::class.java))
        assertEquals("en", (activity.adapter.currentList.single { (it as LanguageItem).isSelected } as LanguageItem).code)
        activity.pick("de")
        idle(2000)
        activity.binding.btnChange.performClick()
        idle(3000)
        // Opened without the splash extra, save starts no screen and only finishes.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
        assertEquals("de", locales)
    }

    @Test
    fun saveShowsOnlyTheConfiguredDelayAfterAPick() {
        val activity = open(Intent(app, LanguageActivity::class.java).putExtra(LanguageActivity.KEY_IS_FROM_SPLASH, true))
        assertTrue(activity.adapter.currentList.none { (it as LanguageItem).isSelected })
        // Ten seconds with no pick must not reveal the button.
        idle(10_000)
        assertEquals(View.GONE, activity.binding.btnChange.visibility)

        activity.pick("pt-BR")
        assertEquals(View.GONE, activity.binding.btnChange.visibility)
        idle(2000)
        assertEquals(View.VISIBLE, activity.binding.btnChange.visibility)
        assertFalse(activity.isFinishing)
        // A pick alone applies nothing; the locale changes only through save.
        assertEquals("", locales)
    }
}
