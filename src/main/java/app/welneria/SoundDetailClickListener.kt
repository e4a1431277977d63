/*
 * Handles taps on the sound detail screen's play button and its four duration option buttons,
 * acting directly on the fragment's views, player, effect controller and view models. Index 0
 * toggles playback: it stops a running sound, or starts the sound, the flash and vibration effects
 * and a delayed job. Every other index stops playback, then marks one duration button selected and
 * stores that option's key in the detail view model's state.
 */
package app.welneria

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elnetra.featuremain.ui.sounddetailv2.SoundDetailV2Fragment
import kotlinx.coroutines.launch

/**
 * One instance is made per button, and the index picks the action; any index above 3 behaves as
 * the fourth duration button.
 */
internal class SoundDetailClickListener(
    private val index: Int,
    private val fragment: SoundDetailV2Fragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(fragment) {
            when (index) {
                0 -> {
                    // Tapping while playing stops; otherwise starts sound, effects and a timer.
                    if (mediaPlayerHelper.mediaPlayer?.isPlaying == true) {
                        stopPlayback()
                    } else {
                        refreshUi()
                        binding.animationView.play()
                        binding.btnPlay.isSelected = true
                        viewModel.playing = true
                        // The slider's float value is truncated to an Int volume, so 7.9 becomes
                        // 7.
                        mediaPlayerHelper.play(soundModel.rawResId, binding.sliderVolume.value.toInt())

                        // The state is read once, so the effect settings and the delayed job below
                        // both get the same state object even if the state changes later.
                        val currentState = soundDetailViewModel.state.value
                        // Disabled effects are passed as null; -1 is passed unchanged to the
                        // controller.
                        effectController.start(
                            if (currentState.flashEnabled) currentState.flashMode else null,
                            if (currentState.vibrationEnabled) currentState.vibrationMode else null,
                            -1,
                        )

                        // Kept in pendingJob so the timed stop can be tracked with the playback it
                        // belongs to.
                        pendingJob = viewLifecycleOwner.lifecycleScope.launch {
                            playbackDelay(currentState)
                        }
                    }
                }
                1 -> {
                    // Playback stops before the size check, so tapping a button with no option
                    // behind it still stops a running sound.
                    stopPlayback()
                    // Each option button checks the list size first, so lists shorter than four
                    // leave extra buttons inert instead of indexing out of range.
                    if (durationOptions.isNotEmpty()) {
                        // Clearing first leaves exactly one duration button selected after the
                        // tap.
                        clearDurationSelection()
                        binding.durationOption1.isSelected = true
                        soundDetailViewModel.updateState(durationKey = durationOptions[0].key)
                    }
                }
                2 -> {
                    stopPlayback()
                    if (durationOptions.size > 1) {
                        clearDurationSelection()
                        binding.durationOption2.isSelected = true
                        soundDetailViewModel.updateState(durationKey = durationOptions[1].key)
                    }
                }
                3 -> {
                    stopPlayback()
                    if (durationOptions.size > 2) {
                        clearDurationSelection()
                        binding.durationOption3.isSelected = true
                        soundDetailViewModel.updateState(durationKey = durationOptions[2].key)
                    }
                }
                else -> {
                    stopPlayback()
                    if (durationOptions.size > 3) {
                        clearDurationSelection()
                        binding.durationOption4.isSelected = true
                        soundDetailViewModel.updateState(durationKey = durationOptions[3].key)
                    }
                }
            }
        }
    }
}
