/*
 * Drives a full alarm under Robolectric, from the trigger to the user turning it off. A shadow
 * accelerometer, fixed media info, WorkManager with the app's worker factory, and preferences for
 * do-not-touch mode are all set up before MainActivity is built and MyService is started. Two
 * accelerometer readings raise the alarm. The test then polls the main looper until AlertFragment
 * is on top and the sound is playing. The order matters: the accelerometer must be registered with
 * the sensor manager before the service starts, because the test later waits for the service's
 * listener on that same sensor.
 */
package alertui

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.flow.DoNotTouchMyPhoneMode
import app.prefs.AppPreferences
import com.elnetra.base.BaseApp
import com.elnetra.base.service.MyService
import com.elnetra.featuremain.ui.MainActivity
import com.elnetra.featuremain.ui.home.HomeFragmentTest
import notify.NotificationDeactivateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor

/** Main open, the service raises the alarm on a shake: the alert shows; holding its button stops the service and opens the deactivate screen. */
@RunWith(RobolectricTestRunner::class)
class AlertFragmentTest {
    /**
     * The application Robolectric created for this test; every system service and shadow below is
     * taken from it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each pass idles the main looper, checks the condition, then sleeps 10 ms so background
     * threads get real time. After 1500 passes, about 15 s of sleeping, it throws AssertionError.
     * Because idling comes before the check, even a condition that is already true runs the looper
     * once.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun theAlarmShowsTheAlertAndHoldingTurnOffStopsIt() {
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        // Every MediaPlayer source reports a 1000 ms duration with no preparation delay, so the
        // alarm sound can prepare and play under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // The worker factory lets the app's workers be built, and SynchronousExecutor runs
        // enqueued work on the calling thread. This must happen before the service starts, because
        // arming enqueues unique work.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory((app as BaseApp).workManagerConfiguration.workerFactory)
                .setExecutor(SynchronousExecutor()).build()
        )
        AppPreferences(app).apply {
            isFirstActivate = false
            featureServiceType = DoNotTouchMyPhoneMode.INSTANCE.code
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Flags 0 and start id 1: onStartCommand runs right after onCreate, as it would when the
        // system starts the service.
        val controller = Robolectric.buildService(MyService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        HomeFragmentTest.serviceInForeground(app)
        // The service registers its listener only after the arming delay, so readings sent before
        // this wait would be dropped.
        waitFor { shadowOf(sensorManager).hasListener(service.sensorHelper, accelerometer) }
        // The first reading sets the baseline. The second moves each axis by 0.8 (x 0 to 0.8, y 0
        // to 0.8, z 9.8 to 9.0), more than the 0.7 a shake needs.
        listOf(floatArrayOf(0f, 0f, 9.8f), floatArrayOf(0.8f, 0.8f, 9.0f)).forEach {
            shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(it).build()
            )
        }

        // Fragment transactions are posted, so the alert becomes the last fragment only after the
        // looper has run them.
        waitFor { main.supportFragmentManager.fragments.lastOrNull() is AlertFragment }
        val alert = main.supportFragmentManager.fragments.last() as AlertFragment
        waitFor { service.mediaPlayerHelper.mediaPlayer?.isPlaying == true }

        // A tap does nothing; holding the button turns the alarm off.
        alert.binding.btnTurnOff.performClick()
        // A condition that is always true idles the main looper exactly once, letting the click's
        // posted work run before the check below.
        waitFor { true }
        assertEquals(null, shadowOf(app).nextStoppedService)
        alert.binding.btnTurnOff.performLongClick()
        var stopped: Intent? = null
        // nextStoppedService removes the intent it returns, so the first non-null result is kept
        // in stopped rather than read again and lost.
        waitFor { stopped = stopped ?: shadowOf(app).nextStoppedService; stopped != null }
        assertEquals(MyService::class.java.name, stopped!!.component!!.className)
        // The deactivate screen shows over the alert.
        waitFor { main.supportFragmentManager.fragments.lastOrNull() is NotificationDeactivateFragment }
        // The system stops the service: the alarm ends.
        controller.destroy()
        assertFalse(MyService.isRunning())
    }
}
