/*
 * Supplies values and runs actions for the sound detail fragment through zero-argument callbacks,
 * with each instance fixed to one index. Some branches only read data: the current AlarmSound, an
 * AudioManager, the music volume limits, the remote settings and the duration options. Others act:
 * they go back, open the flash or vibration picker, or release playback before the apply
 * interstitial. A picker either posts a request pair to the shared view model for the main screen
 * to show, or opens a dialog whose choice comes back through SoundDetailHandler.
 */
package app.welneria

import android.content.Context
import android.media.AudioManager
import app.admanager.InterstitialAdManagerImpl
import app.config.RemoteConfigProvider
import app.dialog.FlashModeDialog
import app.dialog.VibrationModeDialog
import app.sound.AlarmSound
import com.elnetra.featuremain.ui.sounddetailv2.SoundDetailV2Fragment

/**
 * Zero-argument callback whose behaviour is picked by index; each branch reads or acts on the
 * fragment and returns a value, or Unit for pure actions.
 */
internal class SoundDetailSupplier(
    private val index: Int,
    private val fragment: SoundDetailV2Fragment,
) : () -> Any? {
    override fun invoke(): Any? = with(fragment) {
        when (index) {
            // Throws if soundKey3 has no entry in AlarmSound.byKey, so the key must come from that
            // map.
            0 -> AlarmSound.byKey[soundKey3]!!
            1 -> {
                handleBack()
                Unit
            }
            2 -> {
                stopPlayback()
                // Both picker branches stop playback before anything else, so the sound is already
                // stopped when a picker opens.
                val currentState = soundDetailViewModel.state.value
                if (soundDetailConfig.openSettingsInMain) {
                    // The main screen shows the flash mode picker
                    val flashMode = soundDetailViewModel.state.value.flashMode
                    // Vibration is passed only when enabled, so a disabled vibration arrives as
                    // null rather than as its last mode.
                    val vibrationMode = if (currentState.vibrationEnabled) currentState.vibrationMode else null
                    // The pair is (flash, vibration). The flash mode is always sent, so flash on
                    // with vibration off gives Pair(flashMode, null).
                    viewModel.flashModeRequest.value = Pair(flashMode, vibrationMode)
                } else {
                    val dialog = FlashModeDialog()
                    // Handler index 5 writes the chosen value back as the flash mode.
                    dialog.onModeSelected = SoundDetailHandler(5, fragment)
                    dialog.flashMode = soundDetailViewModel.state.value.flashMode
                    dialog.isPreviewMode = false
                    // Left unset when vibration is off, so the dialog keeps its own default.
                    if (currentState.vibrationEnabled) {
                        dialog.vibrationMode = currentState.vibrationMode
                    }
                    // The class name serves as the fragment tag, so each dialog type uses a single
                    // tag in childFragmentManager.
                    dialog.show(childFragmentManager, FlashModeDialog::class.java.name)
                }
                Unit
            }
            3 -> {
                stopPlayback()
                val currentState = soundDetailViewModel.state.value
                if (soundDetailConfig.openSettingsInMain) {
                    // The main screen shows the vibration mode picker
                    val vibrationMode = soundDetailViewModel.state.value.vibrationMode
                    val flashMode = if (currentState.flashEnabled) currentState.flashMode else null
                    // This mirrors branch 2 with the roles swapped: the vibration mode is always
                    // sent, and the flash mode only when flash is enabled.
                    viewModel.vibrationModeRequest.value = Pair(flashMode, vibrationMode)
                } else {
                    val dialog = VibrationModeDialog()
                    // Handler index 4 writes the chosen value back as the vibration mode.
                    dialog.onModeSelected = SoundDetailHandler(4, fragment)
                    dialog.vibrationMode = soundDetailViewModel.state.value.vibrationMode
                    dialog.isPreviewMode = false
                    if (currentState.flashEnabled) {
                        dialog.flashMode = currentState.flashMode
                    }
                    dialog.show(childFragmentManager, VibrationModeDialog::class.java.name)
                }
                Unit
            }
            // Playback, preview and the player are all released before the interstitial, so no
            // sound keeps running behind the ad.
            4 -> {
                stopPlayback()
                cancelPreview()
                mediaPlayerHelper.release()
                (interstitialAdManager as InterstitialAdManagerImpl).showInterstitial(
                    requireActivity(),
                    "action_apply_sound",
                )
                Unit
            }
            // Returns a fresh AudioManager from the context; index 6 and the default branch read
            // the fragment's audioManager property instead.
            5 -> requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The maximum and current volumes both read STREAM_MUSIC, the same stream the volume
            // branch of SoundDetailHandler follows.
            6 -> audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            7 -> (remoteConfig as RemoteConfigProvider).soundDetailSetting()
            8 -> soundDetailConfig.durations
            else -> audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
    }
}
