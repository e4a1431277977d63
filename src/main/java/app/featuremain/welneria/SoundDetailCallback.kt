/*
 * Routes sound detail screen events to the fragment through one function object whose kind picks
 * the branch. The branches cover banners, ad-gated back and apply actions, flash and vibration
 * updates, label refresh and volume syncing. Kind 1 builds kinds 2 and 3 as callbacks for
 * handleAdAction. Every branch casts arg to the type it expects, so pairing a kind with the wrong
 * argument throws ClassCastException.
 */
package app.featuremain.welneria

import androidx.lifecycle.lifecycleScope
import com.elnetra.featuremain.ui.welneria.SoundDetailFragment
import flashmode.FlashMode
import kotlinx.coroutines.launch
import screenconfig.PlayDuration
import tracking.logEvent
import uiresource.ActionResource
import uiresource.UiResource
import vibrationmode.VibrationMode
import volume.VolumeEvent

/**
 * Any kind outside 0 to 8 falls through to the volume branch. Kinds 4 and 8 make the same update,
 * and so do kinds 5 and 7.
 */
class SoundDetailCallback(val fragment: SoundDetailFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when(kind) {
            0 -> {
                val action = arg as UiResource
                fragment.showBannerNative(fragment.binding.layoutBannerNative, action, "sound_detail_bottom")
                fragment.showBannerNative(fragment.binding.layoutBannerNativeInline, action, "sound_detail_inline")
                Unit
            }
            1 -> {
                val action = arg as ActionResource
                fragment.handleAdAction(action, "act_back_sound_detail", SoundDetailCallback(fragment, 2))
                fragment.handleAdAction(action, "action_apply_sound", SoundDetailCallback(fragment, 3))
                Unit
            }
            2 -> {
                fragment.viewModel.navigateBack()
                Unit
            }
            3 -> {
                // Logs only when this sound is not the applied one. The save coroutine launches
                // either way.
                if (fragment.soundKey2 != fragment.preferences().getAppliedSoundKey()) {
                    fragment.analytics().logEvent("apply_sound")
                    fragment.analytics().logEvent("apply_sound_${fragment.soundKey2}")
                }
                // Runs in the view lifecycle scope, so the save is cancelled if the fragment's
                // view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = SoundDetailApplyCoroutine(fragment))
                Unit
            }
            4 -> {
                fragment.playerViewModel.updateSettings(
                    vibrationMode = arg as VibrationMode,
                )
                Unit
            }
            5 -> {
                fragment.playerViewModel.updateSettings(
                    flashMode = arg as FlashMode,
                )
                Unit
            }
            6 -> {
                val setting = arg as SoundDetailSettingChange
                fragment.binding.tvFlashMode.setText(setting.flashMode.titleRes())
                fragment.binding.tvVibrationMode.setText(setting.vibrationMode.titleRes())
                fragment.binding.tvDuration.setText(
                    if (setting.duration is PlayDuration.Continuous) {
                        fragment.getString(PlayDuration.Continuous.titleRes)
                    } else {
                        fragment.resources.getQuantityString(
                            setting.duration.pluralsRes(),
                            setting.duration.count(),
                            setting.duration.count()
                        )
                    }
                )
                // Apply is gated only for the sound already applied: it is enabled at full alpha
                // when the settings differ from initialSetting, and disabled at 0.5 otherwise. For
                // other sounds the button is left as it is.
                if (fragment.soundKey2 == fragment.preferences().getAppliedSoundKey()) {
                    fragment.binding.btnApply.isEnabled = fragment.playerViewModel.initialSetting != setting
                    fragment.binding.btnApply.alpha =
                        if (fragment.binding.btnApply.isEnabled) 1.0F else 0.5F
                }
                Unit
            }
            7 -> {
                fragment.playerViewModel.updateSettings(
                    flashMode = arg as FlashMode,
                )
                Unit
            }
            8 -> {
                val a = arg as VibrationMode
                fragment.playerViewModel.updateSettings(
                    vibrationMode = a,
                )
                Unit
            }
            else -> {
                val event = arg as VolumeEvent
                // The first volume event is only recorded, not applied
                if (!fragment.ignoreVolumeChange) {
                    fragment.ignoreVolumeChange = true
                } else {
                    // Reads the current stream volume and mirrors it to the slider and the player
                    // before the mute check.
                    val i = fragment.audioManager.value.getStreamVolume(3)
                    fragment.binding.sliderVolume.setValue(i.toFloat())
                    fragment.mediaPlayerHelper.setVolume(i)
                    fragment.showMuteWarningIfNeeded()
                }
                Unit
            }
        }
    }
}
