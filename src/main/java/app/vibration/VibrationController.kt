/*
 * Holds the device vibrator and the flags a pattern loop checks. enabled gates VibrateLoop, job
 * lets stop cancel the running coroutine, and scope runs that coroutine on the Default dispatcher.
 */
package app.vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/** Runs the vibration half of TorchController's patterns; [enabled] is cleared to stop a running pattern. */
class VibrationController @Inject constructor(val context: Context) {
    var enabled = false
    var job: Job? = null
    val scope = CoroutineScope(Dispatchers.Default)

    private val vibrator: Vibrator by lazy {
        // API 31 and above take the default vibrator from VibratorManager; older versions use
        // VIBRATOR_SERVICE directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    fun vibrate(millis: Long) {
        vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun stop() {
        // Clearing enabled ends a VibrateLoop at its next check, while the two cancels stop the
        // coroutine and the current one-shot vibration.
        enabled = false
        job?.cancel()
        vibrator.cancel()
    }
}
