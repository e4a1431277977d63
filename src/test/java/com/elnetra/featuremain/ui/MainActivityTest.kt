/*
 * Checks MainActivity when it is launched by an intent shaped like the splash's. The action string
 * and the "notify_enabled" extra decide what Main does on start. The tests cover several flows:
 * seeded sound order reaching Home's grid, NOTIFY_ACTIVE and NOTIFY_DEACTIVATE starting and
 * stopping MyService, and volume keys feeding the view model's event flow. They also cover the
 * share and policy intents, the forced rate dialog, the one-time permission screen, and back
 * navigation. Most state passes through AppPreferences, while MyService's running flag is static
 * and must be reset by hand.
 */
package com.elnetra.featuremain.ui

import android.app.Activity
import android.content.Intent
import app.navigation.NotificationNavigator
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.home.lambda.SoundListAdapter
import app.prefs.AppPreferences
import com.elnetra.base.service.MyService
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.home.HomeFragment
import com.elnetra.featuremain.ui.home.HomeFragmentTest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import arrange.ArrangeFragment
import permission.ui.RequestPermissionFragment
import org.junit.Assert.assertFalse
import volume.VolumeEvent

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Main as the splash opens it: NotificationNavigator's intent with [action]. */
    private fun main(action: String = "", notifyEnabled: Boolean = false): MainActivity {
        val intent = Intent(app, MainActivity::class.java).setAction(action).putExtra("notify_enabled", notifyEnabled)
        // Idling the main looper after setup lets work posted during create and resume run before
        // any assertion reads the screen.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun mainOpenedAsTheSplashOpensItShowsHome() {
        // What the splash seeds from the config.
        val prefs = AppPreferences(app)
        // The assertion below expects this seeded order to come out as police, then ambulance, in
        // Home's grid.
        prefs.soundIdPositions = "13,1"
        prefs.selectedSoundKey = "police"
        // NotificationNavigator.show needs an activity to start Main from. The intent it starts is
        // then fed to a real MainActivity.
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        NotificationNavigator.show(splash, "")
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment
        // Up to 500 rounds of idling plus a 20 ms sleep while the adapter is still empty, because
        // the sound list arrives asynchronously.
        repeat(500) { if (home.binding.rvListSound.adapter!!.itemCount == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        val sounds = home.binding.rvListSound.adapter as SoundListAdapter
        assertEquals(listOf("police", "ambulance"), sounds.currentList.map { it.id })
        assertEquals("police", sounds.selectedId)
        assertTrue(home.binding.layoutDoNotTouchMyPhone.isSelected)
        // Value 1 goes with the do-not-touch mode being selected; HomeFragmentTest shows the
        // pocket mode writing 2.
        assertEquals(1, prefs.featureServiceType)
    }

    @Test
    fun notifyActiveRestartsTheServiceAndNotifyDeactivateStopsIt() {
        main("NOTIFY_ACTIVE")
        assertEquals(MyService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Starting the service this way leaves the isServiceRunning pref false.
        assertEquals(false, AppPreferences(app).isServiceRunning)

        // Primes ActivityManager to report MyService in the foreground before Main handles
        // NOTIFY_DEACTIVATE.
        HomeFragmentTest.serviceInForeground(app)
        main("NOTIFY_DEACTIVATE")
        assertEquals(MyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun volumeKeysGoToTheViewModelUnlessTheAlarmRuns() {
        val main = main()
        val events = mutableListOf<VolumeEvent>()
        // The collector runs in the activity's lifecycleScope. The idle below lets it subscribe
        // before the first key press.
        main.lifecycleScope.launch { main.viewModel.volumeEventSource.collect { events += it } }
        ShadowLooper.idleMainLooper()
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<VolumeEvent>(VolumeEvent.Up), events)
        assertTrue(main.viewModel.fromKeyEvent)

        // MyService.setRunning is static and outlives the test, so finally resets it. While it is
        // true, onKeyDown still returns true but emits nothing, so events stays at one item.
        MyService.setRunning(true)
        try {
            assertTrue(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
            ShadowLooper.idleMainLooper()
            assertEquals(1, events.size)
        } finally {
            MyService.setRunning(false)
        }
    }

    @Test
    fun shareSendsTheStoreLinkPolicyOpensItsLinkAndTheForcedRateDialogShows() {
        val main = main(notifyEnabled = true)
        // With notifyEnabled true, Main shows the rate dialog on start, and it must already be
        // showing.
        assertTrue((main.supportFragmentManager.findFragmentByTag("") as DialogFragment).dialog!!.isShowing)

        main.handleEvent(MainAction.ShareApp.INSTANCE)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT, so the text is read from the
        // inner intent.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the store page link built from the app's package name.
        assertEquals("http://play.google.com/store/apps/details?id=${app.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))

        main.handleEvent(MainAction.OpenPolicy.INSTANCE)
        val policy = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals(main.getString(R.string.link_policy), policy.dataString)
    }

    @Test
    fun theFirstOpenShowsThePermissionScreenOnce() {
        val first = main()
        // The first open puts RequestPermissionFragment on top and sets isShowPermissionScreen. A
        // second Main in the same test reads the flag and skips the screen.
        assertTrue(first.supportFragmentManager.fragments.last() is RequestPermissionFragment)
        assertTrue(AppPreferences(app).isShowPermissionScreen)
        assertTrue(main().supportFragmentManager.fragments.none { it is RequestPermissionFragment })
    }

    @Test
    fun backPopsTheScreenAboveHomeThenHomeShowsTheExitHint() {
        // Both flags are set before Main is built, so the first-open permission screen stays off
        // the stack.
        AppPreferences(app).apply { isShowPermissionScreen = true; isRated = true }
        val main = main()
        main.handleEvent(MainAction.OpenArrange.INSTANCE)
        ShadowLooper.idleMainLooper()
        assertTrue(main.supportFragmentManager.fragments.last() is ArrangeFragment)
        // The first back pops the arrange screen pushed above Home.
        main.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(main.supportFragmentManager.fragments.last() is HomeFragment)
        main.onBackPressedDispatcher.onBackPressed()
        // A back press on Home does not finish Main; it shows a custom toast instead.
        assertFalse(main.isFinishing)
        // The toast uses a custom view, so its text is read from R.id.toast_text rather than the
        // toast's own message.
        val hint = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text
        assertEquals(main.getString(R.string.home_message_double_back), hint)
    }
}
