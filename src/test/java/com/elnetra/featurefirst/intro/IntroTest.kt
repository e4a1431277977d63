/*
 * Robolectric runs the three intro screens end to end against remote config values that the test
 * writes itself. activate writes JSON to a temp file, points Remote Config at it through a system
 * property, fetches and activates it, and then reloads analyticsHelper's caches so the intro
 * choice and ad places come from that file. startIntro picks the intro class from versionUsage,
 * and the tests click through the pages until MainActivity is started. The pager adapters'
 * pageTypes show where extra entries are inserted for a given config and payment state.
 */
package com.elnetra.featurefirst.intro

import android.app.Activity
import android.content.Intent
import android.view.View
import com.elnetra.featuremain.ui.MainActivity
import com.elnetra.android.App
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featurefirst.introv2.IntroV2PagerAdapter
import com.elnetra.featurefirst.introv3.IntroV3Activity
import com.elnetra.featurefirst.introv3.IntroV3PagerAdapter
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * One temp file per test instance, rewritten by every activate call. deleteOnExit removes it
     * when the JVM ends.
     */
    private val file = File.createTempFile("remote_config", ".json").apply { deleteOnExit() }

    @Before
    fun pointAtFile() {
        // Set before any fetch and cleared after each test, so the path does not carry over into
        // other test classes running in the same JVM.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }

    @After
    fun clear() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /** Activates a config file with this config_screen_introduction and the intro's ad places. */
    private fun activate(introduction: String) {
        file.writeText(
            """{"config_screen_introduction": $introduction,
               "ad_places_native": [{"ad_place_name": "intro_item_v2_full"}, {"ad_place_name": "intro_item_v3_full"}],
               "ad_places_fullscreen": [{"ad_place_name": "act_pass_intro"}]}"""
        )
        // The fetch completes asynchronously. The busy wait sleeps in 5 ms steps until the task
        // reports completion, with no time limit.
        val task = Firebase.remoteConfig.fetchAndActivate()
        while (!task.isComplete) Thread.sleep(5)
        // runBlocking waits for the cache reload, so the reads in startIntro see the config that
        // was just activated.
        runBlocking { app.analyticsHelper.loadCaches() }
    }

    /** Starts the intro the config names, as the language screen does (version_usage 2, 3, else v1). */
    private fun startIntro(): Activity {
        val intro = when (app.analyticsHelper.getConfigIntroductionScreen().versionUsage) {
            2 -> IntroV2Activity::class.java
            3 -> IntroV3Activity::class.java
            else -> IntroActivity::class.java
        }
        // An empty shortcut target and the change-language flag are the extras the language screen
        // test expects the real flow to send.
        val intent = Intent(app, intro).putExtra("KEY_SHORTCUT_TARGET_SCREEN", "").putExtra("KEY_IS_OPEN_FROM_CHANGE_LANGUAGE", true)
        // Idling after setup lets posted work finish before the test starts clicking.
        return Robolectric.buildActivity(intro, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idling after each click lets posted page changes and navigation run before the next step
        // or assertion.
        ShadowLooper.idleMainLooper()
    }

    private fun assertOpensMain(activity: Activity) {
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun introV1RunsItsThreePagesToMain() {
        activate("""{"version_usage": 1}""")
        val intro = startIntro() as IntroActivity
        intro.click(R.id.iv_step_finish)
        intro.click(R.id.iv_step_finish)
        // Two clicks on the same finish view move the pager from index 0 to index 2. The third
        // page has its own finish id.
        assertEquals(2, intro.binding.viewPager.currentItem)
        intro.click(R.id.iv_step_finish_step3)
        assertOpensMain(intro)
    }

    @Test
    fun introV2RunsItsPagesAndAdPageToMain() {
        activate("""{"version_usage": 2, "v2_full_ad_page_positions": [2]}""")
        val intro = startIntro() as IntroV2Activity
        // With ad position [2], one extra entry, 102, sits between pages 1 and 2, giving four
        // entries in all.
        assertEquals(listOf(1, 102, 2, 3), (intro.binding.viewPager.adapter as IntroV2PagerAdapter).pageTypes)
        // Three next clicks move from index 0 to index 3, the last entry. One more click opens
        // main.
        repeat(3) { intro.click(R.id.tv_next) }
        assertEquals(3, intro.binding.viewPager.currentItem)
        intro.click(R.id.tv_next)
        assertOpensMain(intro)
    }

    @Test
    fun introV3RunsItsPagesToMainAfterTheGetStartAd() {
        activate("""{"version_usage": 3}""")
        val intro = startIntro() as IntroV3Activity
        repeat(3) { page ->
            intro.supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById<View>(R.id.tv_next).performClick()
            ShadowLooper.idleMainLooper()
        }
        assertOpensMain(intro)
    }

    @Test
    fun adPagesGoBeforeTheirIntroPage() {
        activate("""{"version_usage": 2, "v2_full_ad_page_positions": [2, 3]}""")
        val v2 = startIntro() as IntroV2Activity
        assertEquals(listOf(1, 102, 2, 103, 3), (v2.binding.viewPager.adapter as IntroV2PagerAdapter).pageTypes)

        // Writing the same temp file again replaces the active config, and activate reloads the
        // caches so the next startIntro picks the v3 intro.
        activate("""{"version_usage": 3, "v3_ad_full_page_positions": [1, 3]}""")
        val v3 = startIntro() as IntroV3Activity
        // Positions [1, 3] put 101 before page 1 and 103 before page 3, giving five entries.
        assertEquals(listOf(101, 1, 2, 103, 3), (v3.binding.viewPager.adapter as IntroV3PagerAdapter).pageTypes)

        // A paid user gets no ad pages.
        app.appPreferences.isUserPaidToRemoveAds = true
        val paid = startIntro() as IntroV3Activity
        assertEquals(listOf(1, 2, 3), (paid.binding.viewPager.adapter as IntroV3PagerAdapter).pageTypes)
    }
}
