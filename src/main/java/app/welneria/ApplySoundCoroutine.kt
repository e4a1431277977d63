/*
 * Saves the screen's settings off the main thread, then records whether the selected sound changed
 * and leaves the screen.
 */
package app.welneria

import app.result.ApplyResult
import com.elnetra.featuremain.ui.sounddetailv2.SoundDetailV2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SoundDetailV2Fragment.applySound() {
    withContext(Dispatchers.IO) {
        applySettings()
    }

    // Reports Applied only when the key differs, so re-applying the same sound reports Unchanged
    // even though its settings were still saved.
    if (soundKey3 != appPreferences.selectedSoundKey) {
        appPreferences.selectedSoundKey = soundKey3
        viewModel.setApplyResult(
            /* value = */ ApplyResult.Applied,
        )
    } else {
        viewModel.setApplyResult(
            /* value = */ ApplyResult.Unchanged,
        )
    }
    viewModel.navigateBack()
}
