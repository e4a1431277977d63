/*
 * Tests HomeFragment inside a MainActivity launched with no special action and four seeded sounds.
 * They cover mode picking saved to prefs, turning protection on through the countdown to the
 * activated banner and screen, and turning it off. They also check Home's label following the
 * service's start and stop broadcasts, and the grid's three-column layout. Each test gets Home
 * through the private home helper, which finds the fragment by its class-name tag. The companion's
 * serviceInForeground is shared with other tests to make ActivityManager report MyService as
 * running.
 */
package com.elnetra.featuremain.ui.home

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.CountDownDialog
import app.prefs.AppPreferences
import com.elnetra.base.service.MyService
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.MainActivity
import app.ui.screens.NotifyActivateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)

    /** Home in Main as the splash opens it for a returning user. */
    private fun home(): Pair<MainActivity, HomeFragment> {
        // Four ids, so the grid should end up with four cells.
        prefs.soundIdPositions = "1,2,3,4"
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction(""))
            .setup().get()
        ShadowLooper.idleMainLooper()
        // Home is added under its class name as tag, so the lookup casts directly.
        return main to main.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment
    }

    @Test
    fun pickingAModeSavesIt() {
        val (_, home) = home()
        home.binding.layoutPickPocket.performClick()
        // The modes are exclusive: picking pocket writes 2 and deselects do-not-touch, and picking
        // do-not-touch writes 1.
        assertEquals(2, prefs.featureServiceType)
        assertTrue(home.binding.layoutPickPocket.isSelected)
        assertFalse(home.binding.layoutDoNotTouchMyPhone.isSelected)
        home.binding.layoutDoNotTouchMyPhone.performClick()
        assertEquals(1, prefs.featureServiceType)
    }

    @Test
    fun turningOnStartsTheServiceAndShowsTheActivatedBanner() {
        // Granting the notification permission up front lets the tap start the service without
        // asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (main, home) = home()
        home.binding.ivOnOffAnim.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(MyService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The button turns active once the countdown (6 s) is over.
        assertTrue(home.childFragmentManager.findFragmentByTag(CountDownDialog::class.java.name) != null)
        // Advancing 7 s of looper time carries the clock past the 6 s countdown.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
        assertEquals(home.getString(R.string.home_label_tap_to_deactive), home.binding.tvActive.text.toString())
        assertEquals(View.VISIBLE, main.binding.layoutNotification.visibility)
        assertEquals(main.getString(R.string.notification_feature_activated_message), main.binding.tvMessage.text.toString())
        // The activated screen is on top; its button returns to Home.
        val activated = main.supportFragmentManager.findFragmentByTag(NotifyActivateFragment::class.java.name) as NotifyActivateFragment
        activated.binding.ivBackToHome.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, main.supportFragmentManager.findFragmentByTag(NotifyActivateFragment::class.java.name))
    }

    @Test
    fun turningOffStopsTheServiceAndHomeFollowsTheServiceBroadcasts() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (_, home) = home()
        // setPackage confines the broadcast to this app. The broadcast alone, with no tap, flips
        // Home's label to "tap to deactivate".
        app.sendBroadcast(Intent("com.elnetra.recevier.ACTION_SERVICE_STARTED").setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        assertEquals(home.getString(R.string.home_label_tap_to_deactive), home.binding.tvActive.text.toString())

        // Both the pref and ActivityManager's service list are set so Home treats the service as
        // on and the tap stops it.
        prefs.isServiceRunning = true
        serviceInForeground(app)
        home.binding.tvActive.performClick()
        assertEquals(MyService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The label flips back only after the stop broadcast arrives, not on the tap itself.
        app.sendBroadcast(Intent("com.elnetra.recevier.ACTION_SERVICE_STOPPED").setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        assertEquals(home.getString(R.string.home_label_tap_to_active), home.binding.tvActive.text.toString())
    }

    @Test
    fun aSoundTakesOneCellOfTheThreeColumnGrid() {
        val (_, home) = home()
        val grid = home.binding.rvListSound.layoutManager as GridLayoutManager
        // Waits up to 500 rounds while the grid is still empty, since the list loads
        // asynchronously.
        repeat(500) { if (grid.itemCount == 0) { ShadowLooper.idleMainLooper(); Thread.sleep(20) } }
        assertEquals(4, grid.itemCount)
        assertEquals(3, grid.spanCount)
        // Each sound spans one of the three columns.
        assertEquals(1, grid.spanSizeLookup.getSpanSize(0))
    }

    companion object {
        /** ActivityManager reports MyService running in the foreground, as after it started. */
        fun serviceInForeground(app: Application) {
            // A single foreground entry for MyService, matching what ActivityManager would list
            // once the service runs in the foreground.
            val info = ActivityManager.RunningServiceInfo().apply {
                service = ComponentName(app, MyService::class.java)
                foreground = true
            }
            // setServices replaces the whole list the shadow reports, so any earlier entries are
            // dropped.
            shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(info))
        }
    }
}
