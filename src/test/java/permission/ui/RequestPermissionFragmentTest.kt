/*
 * Tests the permission screen Main shows on its first open by answering each request by hand.
 * answer reads the last request from the shadow activity, grants the permission in the shadow
 * application when asked to, and feeds the result back through onRequestPermissionsResult. It then
 * idles the looper so the fragment's reaction, such as a chained request or a dialog, has run
 * before the asserts.
 */
package permission.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import app.inject.R
import com.elnetra.featuremain.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import permission.settings.RationaleDialog

@RunWith(RobolectricTestRunner::class)
class RequestPermissionFragmentTest {

    /** Main as the app starts it: its first open shows the permission screen. */
    private fun openScreen(): Pair<MainActivity, RequestPermissionFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws unless exactly one RequestPermissionFragment is attached after setup.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<RequestPermissionFragment>().single()
        return activity to fragment
    }

    private fun answer(activity: MainActivity, permission: String, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        // Fails if the fragment asked for anything but this one permission in that request.
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        if (granted) shadowOf(activity.application).grantPermissions(permission)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // As the system does when it answers: the activity may ask again.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        // Passing the last request's code routes the result back as the system's answer would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun asksForTheMicrophoneThenNotifications() {
        val (activity, fragment) = openScreen()
        answer(activity, Manifest.permission.RECORD_AUDIO, granted = true)
        // The grant chains the notification request (asked fewer than 2 times so far).
        answer(activity, Manifest.permission.POST_NOTIFICATIONS, granted = true)
        assertEquals(1, fragment.getAppPreferences().countNotificationPermission)
        assertEquals(true, fragment.binding.swRecording.isChecked && fragment.binding.swNotification.isChecked)
    }

    @Test
    fun permanentDenialShowsTheRationaleWhoseButtonOpensTheAppSettings() {
        val (activity, fragment) = openScreen()
        answer(activity, Manifest.permission.RECORD_AUDIO, granted = false)
        assertEquals(false, fragment.binding.swRecording.isChecked)
        // A denial leaves the switch off and must show RationaleDialog under its class name in the
        // fragment's child manager; the cast throws otherwise.
        val dialog = fragment.childFragmentManager.findFragmentByTag(RationaleDialog::class.java.name) as RationaleDialog
        dialog.requireView().findViewById<android.view.View>(R.id.btn_open_setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the oldest started intent off the shadow's list, or gives null
        // if the button started none.
        val settings = shadowOf(activity).nextStartedActivity
        assertNotNull(settings)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The package URI points settings at this app's own page.
        assertEquals("package:" + activity.packageName, settings.dataString)
    }
}
