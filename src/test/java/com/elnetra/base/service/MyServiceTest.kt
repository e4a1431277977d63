/*
 * Tests MyService, the protection service, with the real App. setUp adds shadow accelerometer,
 * proximity and light sensors, fixes media info, marks activation as not the first, and sets up
 * WorkManager with the app's worker factory on a synchronous executor; tearDown destroys any
 * service still held. start saves the mode, sound and volume, starts the service, and waits until
 * the last sensor listener and the activated notification are in place. send then feeds sensor
 * readings, and the tests check the alarm state in MyService's companion, sound, volume,
 * vibration, notifications and unique work.
 */
package com.elnetra.base.service

import android.app.NotificationManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Looper
import android.os.VibratorManager
import androidx.work.WorkInfo
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.elnetra.base.BaseApp
import app.flow.DoNotTouchMyPhoneMode
import app.flow.NoneMode
import app.flow.PickPocketMode
import app.inject.RawRes
import app.prefs.AppPreferences
import com.elnetra.featurefirst.splash.SplashActivity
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor

/** The protection service with the real App: armed after Home's countdown, a sensor trigger in the saved mode raises the alarm. */
@RunWith(RobolectricTestRunner::class)
class MyServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(context)
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val notifications = context.getSystemService(NotificationManager::class.java)
    /**
     * One shadow sensor per type; start and send look them up by type.
     */
    private val sensors = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_PROXIMITY, Sensor.TYPE_LIGHT)
        .associateWith { ShadowSensor.newInstance(it) }
    /**
     * Kept so tearDown can destroy a service a test left running; a test that destroys the service
     * itself sets it back to null so tearDown does not destroy it twice.
     */
    private var controller: ServiceController<MyService>? = null

    @Before
    fun setUp() {
        sensors.values.forEach { shadowOf(sensorManager).addSensor(it) }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Not the first activation: the arming delay is 6 s (10 s the first time).
        prefs.isFirstActivate = false
        // The app's worker factory lets its workers be built, and SynchronousExecutor runs
        // enqueued work on the calling thread.
        val config = Configuration.Builder().setWorkerFactory((context as BaseApp).workManagerConfiguration.workerFactory)
            .setExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, config)
    }

    @After
    fun tearDown() {
        controller?.destroy()
    }

    /**
     * Preferences are written before the service is created, so it arms with this mode, the sound
     * key "dog" and volume 5.
     */
    private fun start(mode: Int): MyService {
        prefs.apply {
            featureServiceType = mode
            selectedSoundKey = "dog"
            currentVolume = 5
        }
        controller = Robolectric.buildService(MyService::class.java).create().startCommand(0, 1)
        val service = controller!!.get()
        // None mode registers no sensors, so there is no listener to wait for.
        if (mode == NoneMode.INSTANCE.code) return service
        // Listening starts after the arming delay; the light sensor is registered last in pick-pocket mode.
        val last = sensors.getValue(if (mode == PickPocketMode.INSTANCE.code) Sensor.TYPE_LIGHT else Sensor.TYPE_ACCELEROMETER)
        waitFor { shadowOf(sensorManager).hasListener(service.sensorHelper, last) }
        // Then the "activated" notification (it has a tap intent; the foreground one has none).
        waitFor { shadowOf(notifications).getNotification(1000)?.contentIntent != null }
        return service
    }

    /**
     * The vararg arrives as a FloatArray and becomes the event's values for the shadow sensor of
     * that type.
     */
    private fun send(type: Int, vararg values: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensors.getValue(type)).setValues(values).build()
    )

    /**
     * Each pass idles the main looper, checks, then sleeps 10 ms of real time; after 1500 passes,
     * about 15 s, it throws AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * All work under that unique name, empty when none was enqueued; get blocks on the returned
     * future.
     */
    private fun unique(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()

    @Test
    fun shakeInDoNotTouchModeRaisesTheAlarm() {
        val service = start(DoNotTouchMyPhoneMode.INSTANCE.code)
        // The service went to the foreground under id 1000 on the service channel.
        assertEquals(1000, shadowOf(service).lastForegroundNotificationId)
        assertEquals("service_notification_channel_id", shadowOf(service).lastForegroundNotification.channelId)
        // Armed: the activation is recorded and the keep-alive work is enqueued.
        assertFalse(prefs.isFirstActivate)
        assertEquals(1, prefs.activateFeature)
        assertTrue(prefs.isServiceRunning)
        assertFalse(unique("KeepAppRunning").isEmpty())
        assertFalse(unique("ServiceCheckWorker").isEmpty())

        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f)
        // Each axis must move by more than 0.7 from the first reading: 0.6 on all axes, or one axis alone, is no shake.
        send(Sensor.TYPE_ACCELEROMETER, 0.6f, 0.6f, 9.2f)
        // x jumps by 5, but y and z stay at their baseline, so only one axis moves.
        send(Sensor.TYPE_ACCELEROMETER, 5f, 0f, 9.8f)
        assertFalse(MyService.isRunning())
        // From the baseline 0, 0, 9.8, each axis moves by 0.8, more than 0.7, so this reading is
        // the shake.
        send(Sensor.TYPE_ACCELEROMETER, 0.8f, 0.8f, 9.0f)

        assertTrue(MyService.isRunning())
        // The companion's state becomes StartWakeUp once the alarm is raised.
        assertEquals(WakeUpType.StartWakeUp.INSTANCE, MyService.stateHolder.value)
        waitFor { service.mediaPlayerHelper.mediaPlayer?.isPlaying == true }
        // The saved key "dog" selects the raw resource audio_dog.
        assertEquals(RawRes.audio_dog, shadowOf(service.mediaPlayerHelper.mediaPlayer).sourceResId)
        // The saved volume of 5 is applied to the music stream.
        assertEquals(5, context.getSystemService(AudioManager::class.java).getStreamVolume(AudioManager.STREAM_MUSIC))
        val vibrator = (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        waitFor { shadowOf(vibrator).milliseconds == 1000L }
        // The thief notification, on the push channel; a tap opens the deactivate screen through the splash.
        val posted = shadowOf(notifications).getNotification(1000)
        assertEquals("push_notification_channel_id", posted.channelId)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra("EXTRA_OPEN_DEACTIVATE_SCREEN", false))
    }

    @Test
    fun pickPocketModeWaitsForThePocketToBeUncovered() {
        start(PickPocketMode.INSTANCE.code)
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f)
        // Every axis moves well past 0.7, but in pick-pocket mode movement alone does not raise
        // the alarm.
        send(Sensor.TYPE_ACCELEROMETER, 3f, 3f, 3f)
        // Proximity 0 with light 5: covered and dark, as in a pocket.
        send(Sensor.TYPE_PROXIMITY, 0f)
        send(Sensor.TYPE_LIGHT, 5f)
        assertFalse("moved and covered, still in the pocket", MyService.isRunning())

        // Proximity 5 with light 200: uncovered and lit, which raises the alarm.
        send(Sensor.TYPE_PROXIMITY, 5f)
        send(Sensor.TYPE_LIGHT, 200f)
        assertTrue(MyService.isRunning())
    }

    @Test
    fun noneModeArmsAtOnceWithoutSensorsAndSchedulesTheTimer() {
        // With deactivate-at-time enabled and a start time saved, none mode enqueues the unique
        // DeactivateWork, and that work stays ENQUEUED.
        prefs.enableSetTimeDeactivate = true
        prefs.timeStartDeactivate = "7,15"
        val service = start(NoneMode.INSTANCE.code)
        waitFor { !prefs.isFirstActivate }
        waitFor { unique("DeactivateWork").isNotEmpty() }
        assertEquals(WorkInfo.State.ENQUEUED, unique("DeactivateWork").single().state)
        assertFalse(shadowOf(sensorManager).hasListener(service.sensorHelper))
    }

    @Test
    fun chosenTimeStopsTheAlarmByItself() {
        // With "5s" the alarm ends by itself, which fits well inside waitFor's roughly 15 s limit.
        prefs.timePlaySoundKey = "5s"
        val service = start(DoNotTouchMyPhoneMode.INSTANCE.code)
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f)
        send(Sensor.TYPE_ACCELEROMETER, 3f, 3f, 3f)
        waitFor { service.mediaPlayerHelper.mediaPlayer?.isPlaying == true }

        // The timeout moves the state to WakeUpTimeOut, after which the player is released and set
        // to null.
        waitFor { MyService.stateHolder.value == WakeUpType.WakeUpTimeOut.INSTANCE }
        waitFor { service.mediaPlayerHelper.mediaPlayer == null }
        assertFalse(MyService.isRunning())
        // Back to the quiet "activated" notification on the service channel.
        waitFor { shadowOf(notifications).getNotification(1000).channelId == "service_notification_channel_id" }
    }

    @Test
    fun destroyReleasesTheAlarm() {
        val service = start(DoNotTouchMyPhoneMode.INSTANCE.code)
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f)
        send(Sensor.TYPE_ACCELEROMETER, 3f, 3f, 3f)
        waitFor { service.mediaPlayerHelper.mediaPlayer?.isPlaying == true }

        // destroy runs onDestroy.
        controller!!.destroy()
        controller = null

        assertFalse(MyService.isRunning())
        assertEquals(WakeUpType.NoneWakeUp.INSTANCE, MyService.stateHolder.value)
        assertFalse(shadowOf(sensorManager).hasListener(service.sensorHelper))
        waitFor { service.mediaPlayerHelper.mediaPlayer == null }
        // Destroying also drops the sensor helper's reference to the sensor manager.
        assertNull(service.sensorHelper.sensorManager)
        assertFalse(prefs.isServiceRunning)
    }
}
