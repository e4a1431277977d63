/*
 * Watches device sensors and invokes a DialogAction callback when readings match the chosen
 * ProtectionMode. In DoNotTouchMyPhoneMode only the accelerometer is read, and every event whose
 * three axes all move more than 0.7 from the first reading fires the callback. In PickPocketMode a
 * shake arms nearDetected, then proximity and light readings follow the phone going into cover and
 * coming out again, firing on the way out. startListening stops first, so calling it again
 * switches modes cleanly.
 */
package app.sensor

import app.flow.DoNotTouchMyPhoneMode
import app.flow.PickPocketMode
import app.flow.ProtectionMode

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.math.abs

import app.dialog.DialogAction

class GestureSensorListener @Inject constructor(@ApplicationContext val appContext: Context) :
    SensorEventListener {
    var sensorManager: SensorManager? = null
    var accelerometer: Sensor? = null
    var proximity: Sensor? = null
    var light: Sensor? = null
    /**
     * Chooses the branch in onSensorChanged; null or any other mode makes events do nothing.
     */
    var serviceType: ProtectionMode? = null

    /**
     * Absolute axis values taken from the first accelerometer event after resetBaseline; every
     * later event is compared with them.
     */
    var baseX = 0f
    var baseY = 0f
    var baseZ = 0f
    var baselineSet = false

    /**
     * -1 means no reading yet and is tested through toInt(); these readings, wasCovered and
     * nearDetected are not cleared by stopListening.
     */
    var proximityValue: Float = -1f
    /**
     * Copied from the proximity sensor at registration; they decide whether proximity is combined
     * with light or light is used alone.
     */
    var proximityPower: Float = 1f
    var proximityMaxRange: Float = -1F
    var lightValue: Float = -1f

    var wasCovered = false
    /**
     * Set by a shake and never cleared in this class, so once armed it stays armed.
     */
    var nearDetected = false
    @JvmField
    var callback: DialogAction? = null

    fun setCallback(callback: DialogAction?) {
        this.callback = callback
    }
    fun startListening(serviceType: ProtectionMode) {
        // Unregisters any earlier registration and clears the baseline, so no listener is
        // registered twice and the new session takes a fresh reference.
        stopListening()
        this.serviceType = serviceType
        sensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        if (serviceType == DoNotTouchMyPhoneMode.INSTANCE) {
            if (sensorManager == null) {
                sensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }

            // SENSOR_DELAY_GAME delivers faster than the SENSOR_DELAY_NORMAL used for the
            // pickpocket sensors.
            accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        } else if (serviceType == PickPocketMode.INSTANCE) {
            if (sensorManager == null) {
                Log.e("SensorError", "SensorManager is null. Unable to register listeners.")
                sensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }

            accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            proximity = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            light = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)

            accelerometer?.also { sensor ->
                sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            } ?: Log.e("SensorError", "Accelerometer is null. Unable to register listener.")
            // Power and range are recorded only when a proximity sensor exists; otherwise the
            // defaults -1 and 1 remain.
            proximity?.also { sensor ->
                sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                proximityPower = sensor.power
                proximityMaxRange = sensor.maximumRange
            } ?: Log.e("SensorError", "Proximity Sensor is null. Unable to register listener.")
            light?.also { sensor ->
                sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            } ?: Log.e("SensorError", "Light Sensor is null. Unable to register listener.")
        }
    }

    fun resetBaseline() {
        baseX = 0f
        baseY = 0f
        baseZ = 0f
        baselineSet = false
    }

    fun stopListening() {
        resetBaseline()
        sensorManager?.unregisterListener(this)
        sensorManager = null
        accelerometer = null
        proximity = null
        light = null
    }

    override fun onAccuracyChanged(sensor: Sensor?, i: Int) {

    }

    override fun onSensorChanged(event: SensorEvent) {
        if (serviceType == DoNotTouchMyPhoneMode.INSTANCE) {
            // The size check guarantees indices 0 to 2 exist for recordBaseline and isShake.
            if (event.values.size > 2) {
                recordBaseline(event)
                val hasShake = isShake(event)
                if (hasShake) {
                    callback?.invoke()
                }
            }

        } else if (serviceType == PickPocketMode.INSTANCE) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                if (event.values.size > 2) {
                    recordBaseline(event)
                    val hasShake = isShake(event)
                    if (hasShake) {
                        nearDetected = true
                    }
                } else {
                    // A short accelerometer event ends handling before the cover checks run.
                    return
                }
            }
            if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
                // An empty proximity event is dropped and the last value is kept.
                val v = event.values.getOrNull(0) ?: return
                proximityValue = v
            }
            if (event.sensor.type == Sensor.TYPE_LIGHT) {
                lightValue = event.values.first()
            }

            // Example after a shake: proximity 0 and light 20 set wasCovered; a later proximity 5
            // and light 200 clear it and fire the callback once.
            if (proximityValue.toInt() != -1 && lightValue.toInt() != -1) {
                // A range above 5 or a power of at most 0.5 combines both sensors; otherwise only
                // light decides, even though a proximity reading exists.
                if (proximityMaxRange > 5F || proximityPower <= 0.5F) {
                    // Both proximity and light readings are used
                    if (proximityValue < 1 && lightValue < 50 && nearDetected) {
                        wasCovered = true
                    }

                    if (proximityValue >= 1 && lightValue >= 50 && wasCovered) {
                        wasCovered = false
                        callback?.invoke()
                    }
                } else {
                    checkProximityTrigger(lightValue)
                }

            } else if (lightValue.toInt() == -1) {
                // Light has no reading yet, so proximity alone decides cover.
                if (proximityValue < 1 && nearDetected) {
                    wasCovered = true
                }
                if (proximityValue >= 1 && wasCovered) {
                    wasCovered = false
                    callback?.invoke()
                }

            } else {
                // Proximity has no reading yet, so light alone decides.
                checkProximityTrigger(lightValue)
            }
        }
    }

    /**
     * Cover needs light below 10 and release needs 50 or more, so readings from 10 to 49 change
     * nothing and a flickering level cannot fire repeatedly.
     */
    fun checkProximityTrigger(lightValue: Float) {
        if (lightValue < 10 && nearDetected) {
            wasCovered = true
        }

        if (lightValue >= 50 && wasCovered) {
            wasCovered = false
            callback?.invoke()
        }
    }

    fun recordBaseline(event: SensorEvent) {
        // Only the first event after a reset is stored; later events leave the reference
        // unchanged.
        if (!baselineSet) {
            baselineSet = true
            baseX = abs(event.values[0])
            baseY = abs(event.values[1])
            baseZ = abs(event.values[2])
        }
    }

    /**
     * All three axes must move past the threshold in the same event; a large change on one axis
     * alone is not a shake.
     */
    fun isShake(event: SensorEvent): Boolean {
        return (exceedsThreshold(event.values[0], baseX) && exceedsThreshold(event.values[1], baseY) && exceedsThreshold(
            event.values[2],
            baseZ
        ))

    }

    companion object {
        @JvmStatic
        fun exceedsThreshold(current: Float, base: Float): Boolean {
            // Compares magnitudes, so a sign flip alone does not count. Example: base 9.8 with
            // current 10.6 gives 0.8 > 0.7, true, while current -9.8 gives 0, false.
            return abs(abs(current) - base) > 0.7F
        }
    }
}
