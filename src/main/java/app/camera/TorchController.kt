/*
 * Plays flash patterns on the camera torch, stepping through a FlashMode's on/off states with
 * per-step delays, and can start a vibration loop at the start of each cycle. A pattern repeats
 * counter times, or until stopped when counter is negative. The constructor launches
 * LaunchFlashCameraFinder on the controller's Default scope to fill cameraId in the background,
 * and torch calls made before it finishes use the initial value. The pattern coroutine,
 * stopPattern and stopNow share torchOn and torchJob. stopPattern cancels at once and leaves the
 * cleanup to a later coroutine.
 */
package app.camera

import android.content.Context
import android.hardware.camera2.CameraManager
import app.vibration.VibrateLoop
import app.vibration.VibrationController
import app.vibration.VibrationMode
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Drives the camera torch through flash patterns, optionally together with vibration patterns.
 */
class TorchController @Inject constructor(
    private val context: Context,
    private val vibrateHelper: VibrationController,
    camera: CameraHelper
) {
    
    /**
     * This is the loop flag read by the pattern coroutine. startPattern sets it and stopNow clears
     * it.
     */
    private var torchOn = false
    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * This holds the latest pattern coroutine. stopPattern compares it by identity to skip cleanup
     * once a newer pattern has replaced it.
     */
    var torchJob: Job? = null
    val cameraManager by lazy {
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }
    /**
     * It is set by LaunchFlashCameraFinder and passed to every setTorchMode call.
     */
    var cameraId = ""

    init {
        scope.launch { LaunchFlashCameraFinder(this@TorchController)() }
    }
    
    fun turnOff() {
        try {
            // Any exception is printed and swallowed, so callers never see torch failures.
            cameraManager.setTorchMode(cameraId, false)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }
    
    fun startPattern(
        flashMode: FlashMode?,
        vibrationMode: VibrationMode?,
        counter: Int
    ) {
        // With neither mode there is nothing to play, and torchOn and torchJob are left untouched.
        if (flashMode == null && vibrationMode == null) {
            return
        }
        
        torchOn = true
        var counterCopy = 0
        torchJob = scope.launch {
            try {
                // A negative counter loops until stopped. Counter 3 gives three cycles and counter
                // 0 gives none.
                while (torchOn && (counterCopy < counter || counter < 0)
                    && isActive
                ) {
                    
                    counterCopy++
                    
                    val flashPatternDuration = {
                        
                        when {
                            // The pause after a combined cycle works like this: flash 100 + states
                            // 400 = 500 and vibration 200 + timings 600 = 800. Because 500 < 800,
                            // it waits 800 - 500 + 200 = 500 ms, and otherwise it waits only
                            // flash.duration.
                            flashMode != null && vibrationMode != null -> {
                                val onTiming = flashMode.duration
                                val onTimingArray = flashMode.durations.sum()
                                val offOnTiming = (onTiming + onTimingArray)
                                
                                val vibrationOnTiming = vibrationMode.duration
                                val vibrationFlashArray = vibrationMode.timings.sum()
                                val offVibrateOnTiming = (vibrationOnTiming + vibrationFlashArray)
                                
                                when {
                                    offOnTiming < offVibrateOnTiming ->
                                        offVibrateOnTiming - offOnTiming + vibrationOnTiming
                                    else -> onTiming
                                }
                            }
                            // This branch is reached only with a non-null vibrationMode thanks to
                            // the early return, so the !! holds. For example, 200 + 600 gives an
                            // 800 ms pause.
                            flashMode == null ->
                                vibrationMode!!.duration + vibrationMode.timings.sum()
                            else -> flashMode.duration
                        }
                        
                    }()
                    
                    
                    vibrationMode?.let {
                        
                        vibrateHelper.enabled = true
                        // Each cycle launches a fresh VibrateLoop with a new counter and stores it
                        // in vibrateHelper.job.
                        vibrateHelper.job = vibrateHelper.scope.launch {
                            VibrateLoop(
                                vibrateHelper,
                                Ref.IntRef(),
                                vibrationMode,
                            )()
                        }
                        
                    }
                    
                    
                    withContext(Dispatchers.IO) {
                        
                        // Vibration-only patterns skip the torch steps, and a null states list
                        // skips them too.
                        val currentFlashMode = flashMode ?: return@withContext
                        currentFlashMode.states?.forEachIndexed { index, onOff ->
                            
                            when {
                                onOff -> {
                                    try {
                                        cameraManager.setTorchMode(cameraId, true)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                else -> {
                                    turnOff()
                                }
                                
                            }
                            
                            // durations is read at the states index, so it needs at least as many
                            // entries as states.
                            val duration = currentFlashMode.durations[index]
                            delay(duration)
                        }
                    }
                    
                    // isAtEnd is null for negative counters, so they always pause. Only the final
                    // counted cycle skips the pause.
                    val isAtEnd = (counterCopy >= counter).takeIf { counter >= 0 }
                    
                    when (isAtEnd) {
                        true -> {
                        }
                        else -> {
                            
                            delay(flashPatternDuration)
                        }
                    }
                }
            } catch (e: Exception) {
                // Cancellation arrives as a CancellationException, which is an Exception, so
                // stopping a pattern ends up here and is printed.
                e.printStackTrace()
            }
        }
    }
    
    
    /**
     * Cancels the running pattern job at once, then runs [stopNow] for this controller on the IO
     * dispatcher unless a new pattern has been started since.
     */
    fun stopPattern() {
        // The job is captured before cancelling so the deferred check can tell whether
        // startPattern replaced torchJob in the meantime.
        val job = torchJob
        job?.cancel()
        scope.launch {
            withContext(Dispatchers.IO) {
                if (torchJob === job) stopNow()
            }
        }
    }

    /** Ends the pattern loop and the vibration, and leaves the torch off. */
    private fun stopNow() {
        torchOn = false
        torchJob?.cancel()
        vibrateHelper.stop()
        turnOff()
    }

    /**
     * Previews [mode] at once (the flash picker): the running pattern ends and [mode] repeats
     * until [stopPattern].
     */
    fun setFlashMode(mode: FlashMode) {
        // torchJob is cancelled before restarting. startPattern sets torchOn to true again, so the
        // new loop runs.
        torchJob?.cancel()
        startPattern(mode, null, -1)
    }
}
