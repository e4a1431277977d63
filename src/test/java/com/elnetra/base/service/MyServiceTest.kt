package com.elnetra.base.service

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Looper
import android.os.VibratorManager
import app.flow.DoNotTouchMyPhoneMode
import app.flow.PickPocketMode
import app.inject.RawRes
import app.prefs.AppPreferences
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

/** The protection service with the real App: a sensor trigger in the saved mode raises the alarm. */
@RunWith(RobolectricTestRunner::class)
class MyServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensors = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_PROXIMITY, Sensor.TYPE_LIGHT)
        .associateWith { ShadowSensor.newInstance(it) }
    private var controller: ServiceController<MyService>? = null

    @Before
    fun setUp() {
        sensors.values.forEach { shadowOf(sensorManager).addSensor(it) }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun tearDown() {
        controller?.destroy()
    }

    private fun start(mode: Int): MyService {
        AppPreferences(context).apply {
            featureServiceType = mode
            selectedSoundKey = "dog"
            currentVolume = 5
        }
        controller = Robolectric.buildService(MyService::class.java).create().startCommand(0, 1)
        val service = controller!!.get()
        // Listening starts on a background dispatcher; the light sensor is registered last in pick-pocket mode.
        val last = sensors.getValue(if (mode == PickPocketMode.INSTANCE.code) Sensor.TYPE_LIGHT else Sensor.TYPE_ACCELEROMETER)
        waitFor { shadowOf(sensorManager).hasListener(service.sensorHelper, last) }
        return service
    }

    private fun send(type: Int, vararg values: Float) = shadowOf(sensorManager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(sensors.getValue(type)).setValues(values).build()
    )

    private fun waitFor(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun shakeInDoNotTouchModeRaisesTheAlarm() {
        val service = start(DoNotTouchMyPhoneMode.INSTANCE.code)
        assertEquals(1000, shadowOf(service).lastForegroundNotificationId)
        assertFalse(MyService.isRunning())

        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f)
        send(Sensor.TYPE_ACCELEROMETER, 3f, 3f, 3f)

        assertTrue(MyService.isRunning())
        assertEquals(WakeUpType.StartWakeUp.INSTANCE, MyService.stateHolder.value)
        waitFor { service.mediaPlayerHelper.mediaPlayer?.isPlaying == true }
        assertEquals(RawRes.audio_dog, shadowOf(service.mediaPlayerHelper.mediaPlayer).sourceResId)
        assertEquals(5, context.getSystemService(AudioManager::class.java).getStreamVolume(AudioManager.STREAM_MUSIC))
        val vibrator = (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        waitFor { shadowOf(vibrator).milliseconds == 1000L }
    }

    @Test
    fun pickPocketModeWaitsForThePocketToBeUncovered() {
        start(PickPocketMode.INSTANCE.code)
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f)
        send(Sensor.TYPE_ACCELEROMETER, 3f, 3f, 3f)
        send(Sensor.TYPE_PROXIMITY, 0f)
        send(Sensor.TYPE_LIGHT, 5f)
        assertFalse("moved and covered, still in the pocket", MyService.isRunning())

        send(Sensor.TYPE_PROXIMITY, 5f)
        send(Sensor.TYPE_LIGHT, 200f)
        assertTrue(MyService.isRunning())
    }

    @Test
    fun destroyReleasesTheAlarm() {
        val service = start(DoNotTouchMyPhoneMode.INSTANCE.code)
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f)
        send(Sensor.TYPE_ACCELEROMETER, 3f, 3f, 3f)
        waitFor { service.mediaPlayerHelper.mediaPlayer?.isPlaying == true }

        controller!!.destroy()
        controller = null

        assertFalse(MyService.isRunning())
        assertEquals(WakeUpType.NoneWakeUp.INSTANCE, MyService.stateHolder.value)
        assertFalse(shadowOf(sensorManager).hasListener(service.sensorHelper))
        waitFor { service.mediaPlayerHelper.mediaPlayer == null }
        assertNull(service.sensorHelper.sensorManager)
    }
}
