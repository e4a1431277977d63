/*
 * Routes one-argument callbacks from ads, dialogs, state flows and volume events into the sound
 * detail fragment, with each instance bound to one index when it is created. The ad branches show
 * native ads and wire the back and apply actions to new handlers of indices 2 and 3. The mode
 * branches write the picked mode into the detail view model. Index 6 renders a SoundDetailState
 * into the labels and the apply button. The last branch brings the slider and the player in line
 * with the system music volume.
 */
package app.welneria

import android.media.AudioManager
import androidx.lifecycle.lifecycleScope
import app.ads.ActionResource
import app.ads.UiResource
import app.analytics.logEvent
import app.duration.DurationOption
import app.events.VolumeEvent
import app.featuremain.welneria.SoundDetailState
import app.flashmode.FlashMode
import app.vibrationmode.VibrationMode
import com.elnetra.featuremain.ui.sounddetailv2.SoundDetailV2Fragment
import kotlinx.coroutines.launch

/**
 * One-argument callback chosen by index; value is cast to the type that branch expects, so a
 * mismatched index and value throws ClassCastException.
 */
internal class SoundDetailHandler(
    private val index: Int,
    private val fragment: SoundDetailV2Fragment,
) : (Any?) -> Any? {
    /**
     * Always returns Unit; the return value only satisfies the function type.
     */
    override fun invoke(value: Any?): Any? {
        with(fragment) {
            when (index) {
                0 -> {
                    val resource = value as UiResource
                    // One ad resource fills both the bottom and the inline native slots, each
                    // under its own placement name.
                    showNativeAd(binding.layoutBannerNative, resource, "sound_detail_bottom")
                    showNativeAd(binding.layoutBannerNativeInline, resource, "sound_detail_v2_inline")
                }
                1 -> {
                    val actionResource = value as ActionResource
                    // Both actions share one resource; the back action navigates back (index 2)
                    // and the apply action applies the sound (index 3).
                    observeAction(
                        actionResource,
                        "act_back_sound_detail",
                        SoundDetailHandler(2, fragment),
                    )
                    observeAction(
                        actionResource,
                        "action_apply_sound",
                        SoundDetailHandler(3, fragment),
                    )
                }
                2 -> {
                    viewModel.navigateBack()
                }
                3 -> {
                    // Apply events are logged only when the sound differs from the saved one, so
                    // re-applying the same sound logs nothing.
                    if (soundKey3 != appPreferences.selectedSoundKey) {
                        analyticsLogger.logEvent("apply_sound")
                        analyticsLogger.logEvent("apply_sound_$soundKey3")
                    }
                    // Tied to the view lifecycle, so applying is cancelled if the view is
                    // destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        applySound()
                    }
                }
                // Indices 4 and 8 both store a vibration pick, and 5 and 7 both store a flash
                // pick, so it makes no difference here which index of a pair a caller uses.
                4 -> {
                    soundDetailViewModel.updateState(vibrationMode = value as VibrationMode)
                }
                5 -> {
                    soundDetailViewModel.updateState(flashMode = value as FlashMode)
                }
                6 -> {
                    val state = value as SoundDetailState
                    // The labels show the state's modes even when an effect is disabled, because
                    // only the mode fields are read here.
                    binding.tvFlashMode.text = state.flashMode.label
                    binding.tvVibrationMode.text = state.vibrationMode.label
                    // Unlimited has no count, so it uses a plain title; other options pass
                    // quantity both to pick the plural form and as the format argument, e.g. 5
                    // gives the "5 ..." form.
                    binding.tvDuration.text = if (state.duration is DurationOption.Unlimited) {
                        getString(DurationOption.Unlimited.titleRes)
                    } else {
                        resources.getQuantityString(
                            /* id = */ state.duration.pluralsRes,
                            /* quantity = */ state.duration.quantity,
                            /* ...formatArgs = */ state.duration.quantity,
                        )
                    }
                    // When a different sound is shown, the apply button is left as it is, since
                    // changing the sound alone is already something to apply.
                    if (soundKey3 != appPreferences.selectedSoundKey) return@with

                    // Apply is only possible once the settings differ from the saved ones
                    binding.btnApply.isEnabled = soundDetailViewModel.initialState != state
                    // A disabled button is drawn at half opacity; for example, a state equal to
                    // the initial state gives isEnabled false and alpha 0.5.
                    binding.btnApply.alpha = if (binding.btnApply.isEnabled) 1f else 0.5f
                }
                7 -> {
                    soundDetailViewModel.updateState(flashMode = value as FlashMode)
                }
                8 -> {
                    soundDetailViewModel.updateState(vibrationMode = value as VibrationMode)
                }
                else -> {
                    value as VolumeEvent
                    // The first volume event is skipped
                    if (!ignoreVolumeChange) {
                        // This branch never clears the flag once it is set, so every later event
                        // goes through.
                        ignoreVolumeChange = true
                        return@with
                    }

                    // The volume is read from the system rather than from the event, so the slider
                    // and the player follow the actual music stream level.
                    val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    binding.sliderVolume.value = currentVolume.toFloat()
                    mediaPlayerHelper.setVolume(currentVolume)
                    refreshUi()
                }
            }
        }
        return Unit
    }
}
