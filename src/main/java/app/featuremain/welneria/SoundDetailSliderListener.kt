/*
 * Volume slider listener shared by the two sound detail screens: kind 0 treats the held fragment
 * as SoundDetailFragment and any other kind as SoundDetailV2Fragment, and each branch uses the
 * play button, media player and view model of its own screen. The Float slider value is truncated
 * to an Int before it reaches the player or the settings, so 42.7 becomes 42.
 */
package app.featuremain.welneria

import com.google.android.material.slider.Slider
import com.elnetra.featuremain.ui.welneria.SoundDetailFragment
import com.elnetra.featuremain.ui.sounddetailv2.SoundDetailV2Fragment
import permission.PermissionFragment

class SoundDetailSliderListener(val binding: PermissionFragment, val kind: Int) : Slider.OnChangeListener {
    /**
     * Programmatic setValue calls only refresh the label. Only user drags change the settings, and
     * they change live playback volume only while playing.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (kind == 0) {
            // The cast throws ClassCastException when the kind does not match the fragment the
            // listener was built with.
            binding as SoundDetailFragment
            binding.updateVolumeLabel()
            if (fromUser) {
                if (binding.binding.btnPlay.isSelected) {
                    binding.mediaPlayerHelper.setVolume(value.toInt())
                }
                binding.playerViewModel.updateSettings(
                    volume = value.toInt()
                )
            }
        } else {
            binding as SoundDetailV2Fragment
            binding.updateVolumeLabel()
            if (fromUser) {
                if (binding.binding.btnPlay.isSelected) {
                    binding.mediaPlayerHelper.setVolume(value.toInt())
                }
                binding.soundDetailViewModel.updateSettings(
                    volume = value.toInt()
                )
            }
        }
    }
}
