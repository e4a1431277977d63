/*
 * Robolectric tests for ServiceGuideHowWorkFragment. Each test opens it through GuideHost with a
 * manufacturer name and the guide's layout id. The first two tests check which steps a vendor
 * shows and the action and data of each Intent that host.started() returns after a step button is
 * clicked. The third checks the hibernation view, which handleRestrictions shows from the
 * unused-app restrictions status.
 */
package lormeren

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.elnetra.pelritix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelritix.GuideHost

@RunWith(RobolectricTestRunner::class)
class ServiceGuideHowWorkFragmentTest {
    @Test
    fun xiaomiStepsOpenTheirSettingsAndBackClosesTheGuide() {
        val host = GuideHost("Xiaomi", R.id.layout_how_work_stably)
        assertTrue(host.guide is ServiceGuideHowWorkFragment)
        // No MIUI screen resolves here: the battery step falls back to the system request.
        host.click(R.id.btn_step_1)
        val battery = host.started()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.action)
        // The fallback request names this package, so its data is "package:" followed by the host
        // activity's package name.
        assertEquals("package:" + host.activity.packageName, battery.dataString)
        // Auto-start: no vendor screen resolves, so the app's details.
        host.click(R.id.btn_step_2)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, host.started().action)
        // The action asserted below is the one that notificationSettingsIntent must produce for
        // this step.
        host.click(R.id.btn_step_3)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, host.started().action)
        host.back()
        assertNull(host.guide)
    }

    @Test
    fun aVendorWithoutAnAutoStartScreenShowsOnlyTheBatteryStep() {
        val host = GuideHost("samsung", R.id.layout_how_work_stably)
        val view = host.guide!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btn_step_1).visibility)
        // setupViews hides Done steps by their layout containers rather than their buttons, so the
        // containers are checked.
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_step_2).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_step_3).visibility)
    }

    @Test
    fun restrictionsOnForTheAppShowTheHibernationStep() {
        // Robolectric's API 35 reports unused-app restrictions as on for this app.
        val host = GuideHost("Xiaomi", R.id.layout_how_work_stably)
        assertTrue(host.guide!!.requireView().findViewById<View>(R.id.open_app_info).isShown)
        host.click(R.id.open_app_info)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, host.started().action)
    }
}
