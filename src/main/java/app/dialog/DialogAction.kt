/*
 * Acts as a no-argument action that either dismisses a dialog fragment or, for any other kind,
 * starts the alert on MyService. The alert covers sound, flash and vibration patterns, an optional
 * timed stop and a notification. The alert path runs only when MyService reports it is not already
 * running. It then marks the service running and publishes StartWakeUp to stateHolder, so a second
 * call while the alert is active does nothing. All settings come from the service's
 * appPreferences.
 */
package app.dialog

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.camera.FlashMode
import app.granularity.TimeGranularity
import app.inject.RawRes
import app.vibration.VibrationMode
import M6.SoundModel
import com.elnetra.base.service.MyService
import com.elnetra.base.service.WakeUpType
import com.elnetra.base.service.delayedServiceStop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Kind 0 dismisses the dialog; any other kind starts the service's sound, flash and vibration feedback.
class DialogAction(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as DialogFragment).dismiss() // MessageWithIconDialog
            else -> {
                // target must be a MyService for any kind other than 0, or the cast below throws.
                val istarted = MyService.isRunning()
                val service = this.target as MyService
                if (!istarted) {
                    // The volumeReceiverRegistered flag keeps the volume-change receiver from
                    // being registered twice across starts.
                    if (!service.volumeReceiverRegistered) {
                        val intentFilter1 = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
                        ContextCompat.registerReceiver(service, service.volumeChangeReceiver, intentFilter1, ContextCompat.RECEIVER_EXPORTED)
                        service.volumeReceiverRegistered = true
                    }
                    MyService.setRunning(true)
                    MyService.stateHolder.value = WakeUpType.StartWakeUp.INSTANCE
                    val soundModel = SoundModel.modelsByName[service.appPreferences.selectedSoundKey]
                    // An unknown or missing sound key falls back to the bundled police sound.
                    val intValue = soundModel?.linkSound ?: RawRes.audio_police
                    service.mediaPlayerHelper.play(intValue, service.appPreferences.currentVolume)
                    val appPrefs = service.appPreferences
                    val flashMode =
                        if (appPrefs.flashStateOn)
                            FlashMode.fromKey(appPrefs.selectedFlashModeKey)
                        else null
                    // A mode is passed as null when its switch is off, so startPattern gets null
                    // for each disabled feature.
                    val vibrationMode = if (appPrefs.vibrateStateOn)
                        VibrationMode.fromKey(appPrefs.selectedVibrationModeKey) else null
                    service.flashHelper.startPattern(flashMode, vibrationMode, -1)
                    val timePlaySoundKey2 = appPrefs.timePlaySoundKey
                    // Only a non-loop duration starts a watchdog: its millis go to
                    // delayedServiceStop on a Default-dispatcher coroutine that is kept in
                    // watchdogJob. Loop sets no timer.
                    if (timePlaySoundKey2 != TimeGranularity.Loop.key) {
                        val millis = TimeGranularity.fromKey(timePlaySoundKey2).durationMillis
                        service.watchdogJob = CoroutineScope(Dispatchers.Default).launch {
                            delayedServiceStop(millis, service)
                        }
                    }
                    service.notificationHelper.showActivatedNotification(
                        1, true
                    )
                }
            }
        }
    }
}
