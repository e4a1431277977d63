/*
 * Dispatches actions and lookups for SoundDetailFragment through one no-argument lambda whose
 * branch is fixed by kind when it is built. The flash and vibration branches read the player
 * settings and the screen config, stop playback, then either post a FlashModeChange to the view
 * model or open a child dialog whose result comes back through SoundDetailCallback. The result is
 * Any?, so each caller casts it to what its kind returns.
 */
package app.featuremain.welneria

import ads.AdController
import android.content.Context
import android.media.AudioManager
import app.adconfig.RemoteAdConfigProvider
import app.dialog.FlashModeDialog
import app.dialog.VibrationModeDialog
import com.elnetra.featuremain.ui.welneria.SoundDetailFragment
import screenconfig.SoundDetailScreenConfig
import settingevent.FlashModeChange
import M6.SoundModel

/**
 * kind picks the action: 0 looks up the model, 1 goes back, 2 handles flash, 3 handles vibration
 * and 4 applies the sound. 5 to 8 and the default return audio, config or layout values.
 */
class SoundDetailSupplier(val fragment: SoundDetailFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Action branches yield Unit and lookup branches yield their value, so an unlisted kind is
        // not an error: it falls to the default branch and returns the current music volume.
        return when(kind) {
            // Throws if no model is registered under soundKey2.
            0 -> SoundModel.modelsByName[fragment.soundKey2]!!
            1 -> {
                fragment.onBackPressed()
                // return exits invoke with the same Unit that the other action branches produce as
                // their last expression.
                return Unit
            }
            2 -> {
                fragment.stopPlayback()
                // Both casts throw when settings or soundState holds null or another type, so this
                // branch needs both values set first.
                val setting = fragment.playerViewModel.settings.value as SoundDetailSettingChange
                val soundState = fragment.soundState.value as SoundDetailScreenConfig
                // Inline layouts send the choice to the view model. Other layouts open a dialog,
                // and its result reaches SoundDetailCallback kind 5, which updates the flash mode.
                if (soundState.inlineSettings) {
                    // The event keeps the current flash mode and carries the vibration mode only
                    // when vibration is enabled, with null in its place otherwise.
                    fragment.viewModel.flashSettingEvent.value = FlashModeChange(
                        (fragment.playerViewModel.settings.value as SoundDetailSettingChange).flashMode,
                        if (setting.vibrationEnabled) {
                            setting.vibrationMode
                        } else {
                            null
                        }
                    )
                } else {
                    // Shown with the fragment's childFragmentManager and the class name as tag, so
                    // the dialog belongs to this fragment rather than to the activity.
                    FlashModeDialog().apply {
                        onModeSelected = SoundDetailCallback(fragment, 5)
                        selectedFlashMode = (fragment.playerViewModel.settings.value as SoundDetailSettingChange).flashMode
                        isStandalone = false
                        // When vibration is disabled this is skipped and the dialog keeps its own
                        // default vibration selection.
                        if (setting.vibrationEnabled) {
                            selectedVibrationMode = setting.vibrationMode
                        }
                    }.show(fragment.childFragmentManager, FlashModeDialog::class.java.name)
                }
                Unit
            }
            // Mirrors kind 2 with the roles swapped: the vibration mode is the one being edited,
            // and the flash mode travels only when flash is enabled.
            3 -> {
                fragment.stopPlayback()
                val setting = fragment.playerViewModel.settings.value as SoundDetailSettingChange
                val soundState = fragment.soundState.value as SoundDetailScreenConfig
                if (soundState.inlineSettings) {
                    fragment.viewModel.vibrationSettingEvent.value = FlashModeChange(
                        if (setting.flashEnabled) {
                            setting.flashMode
                        } else {
                            null
                        },
                        (fragment.playerViewModel.settings.value as SoundDetailSettingChange).vibrationMode
                    )
                } else {
                    VibrationModeDialog().apply {
                        // Kind 4 of SoundDetailCallback stores the picked vibration mode.
                        onModeSelected = SoundDetailCallback(fragment, 4)
                        selectedVibrationMode = (fragment.playerViewModel.settings.value as SoundDetailSettingChange).vibrationMode
                        isStandalone = false
                        if (setting.flashEnabled) {
                            selectedFlashMode = setting.flashMode
                        }
                    }.show(fragment.childFragmentManager, VibrationModeDialog::class.java.name)
                }
                Unit
            }
            4 -> {
                // Playback stops and the stream volume is synced before the player is released and
                // the interstitial is shown.
                fragment.stopPlayback()
                fragment.syncStreamVolume()
                fragment.mediaPlayerHelper.release()
                (fragment.adManager() as AdController).showInterstitial(
                    fragment.requireActivity(), "action_apply_sound"
                )
                Unit
            }
            // Asks the system for AudioManager on every call, while kind 6 and the default branch
            // go through fragment.audioManager.
            5 -> { (fragment.requireContext().getSystemService(
                Context.AUDIO_SERVICE) as AudioManager)}
            // Maximum index of STREAM_MUSIC. The default branch returns its current index.
            6 -> { (fragment.audioManager.value.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) }
            // Throws ClassCastException unless remoteConfig returns a RemoteAdConfigProvider.
            7 -> { (fragment.remoteConfig() as RemoteAdConfigProvider).currentConfig() }
            // Throws when soundState.value is null or not a SoundDetailScreenConfig.
            8 -> {
                (fragment.soundState.value as SoundDetailScreenConfig).layoutVariant
            }
            else -> {(fragment.audioManager.value.getStreamVolume(AudioManager.STREAM_MUSIC))}
        }
    }
}
