package app.dialog

import android.content.IntentFilter
import app.inject.RawRes
import com.elnetra.base.service.MyService
import com.elnetra.base.service.WakeUpType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Kind 0 dismisses the dialog; any other kind starts the service's sound, flash and vibration feedback.
class DialogAction(val target: Any, val kind: Int) : Callback0 {
    override fun invoke() {
        when (kind) {
            0 -> (target as MessageWithIconDialog).dismiss()
            else -> {
                val istarted = MyService.isStarted
                val service = this.target as MyService
                // Nothing happens if the service is already started, so repeated calls do not
                // restart the sound.
                if (!istarted) {
                    // The volume receiver is registered at most once, and the flag records that.
                    if (!service.isReceiverRegistered) {
                        val intentFilter1 = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
                        service.registerReceiver(service.volumeReceiver, intentFilter1)
                        service.isReceiverRegistered = true
                    }
                    MyService.isStarted = true
                    MyService.wakeUpEvent.k(WakeUpType.StartWakeUp)
                    val soundModel = SoundModel.modelsByName[service.appPrefs.selectedSoundKey2]
                    // Falls back to audio_police when the saved key has no matching model.
                    val intValue = soundModel?.linkSound ?: RawRes.audio_police
                    service.mediaPlayerHelper.play(intValue, service.appPrefs.currentVolume2)
                    val appPrefs = service.appPrefs
                    val flashMode =
                        if (appPrefs.flashStateOn)
                            FlashMode.fromKey(appPrefs.selectedFlashModeKey2)
                        else null
                    val vibrationMode = if (appPrefs.isVibrateStateOn)
                        VibrationMode.fromKey(appPrefs.selectedVibrationModeKey2) else null
                    // A mode is passed only when its switch is on; null means that effect is off.
                    service.flashHelper.setModes(flashMode, vibrationMode, -1)
                    val timePlaySoundKey2 = appPrefs.timePlaySoundKey2
                    // The default time option sets no deactivation timer, so playback runs until
                    // stopped elsewhere.
                    if (timePlaySoundKey2 != TimeOption.Default.KEY) {
                        val millis = TimeOption.fromKey(timePlaySoundKey2).millis
                        // This timer runs in a new scope on Dispatchers.Default, so it is not tied
                        // to any UI lifecycle.
                        service.job = CoroutineScope(Dispatchers.Default).launch {
                            service.deactivateAfter(millis)
                        }
                    }
                    service.lazyHelper.value.start(
                        1, true
                    )
                }
            }
        }
    }
}
