package app.featuremain.welneria

import com.google.android.material.slider.Slider
import com.elnetra.featuremain.ui.welneria.WelneRiaFragment
import com.elnetra.featuremain.ui.sounddetailv2.WelneRiaV2Fragment
import permission.PermissionFragment

class WelneRiaSliderListener(val binding: PermissionFragment, val kind: Int) : Slider.OnChangeListener {
    /**
     * Programmatic setValue calls only refresh the label. Only user drags change the settings, and
     * they change live playback volume only while playing.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (kind == 0) {
            binding as WelneRiaFragment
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
            binding as WelneRiaV2Fragment
            binding.updateVolumeLabel()
            if (fromUser) {
                if (binding.binding.btnPlay.isSelected) {
                    binding.mediaPlayerHelper.setVolume(value.toInt())
                }
                binding.welneRiaViewModel.updateSettings(
                    volume = value.toInt()
                )
            }
        }
    }
}
