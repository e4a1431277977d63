package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.camera.FlashMode
import app.camera.TorchController
import app.vibration.VibrationMode
import com.elnetra.featuremain.ui.customview.SelectFlashModeView
import com.elnetra.featuremain.ui.customview.SelectVibrationModeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Hosts [SelectFlashModeView]: the torch previews a pick at once, Save hands it to [onModeSelected]. */
class FlashModeDialog : BottomSheetDialogFragment() {
    var onModeSelected: ((FlashMode) -> Unit)? = null
    var selectedFlashMode: FlashMode = FlashMode.Default
    var selectedVibrationMode: VibrationMode? = null
    lateinit var flashHelper: TorchController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SelectFlashModeView(requireContext()).also { view ->
            // The helper and the callback are not saved: a sheet the system recreates closes.
            if (!::flashHelper.isInitialized) return@also dismiss()
            view.flashHelper = flashHelper
            view.flashMode = selectedFlashMode
            view.vibrationMode = selectedVibrationMode
            with(view.binding) {
                listOf(defaultRadio, sosRadio, discoRadio, heartbeatRadio, ticktockRadio)[selectedFlashMode.ordinal].isChecked = true
            }
            view.onOk = { onModeSelected?.invoke(it); dismiss() }
            view.onCancel = { dismiss() }
        }
}

/** Hosts [SelectVibrationModeView]: Save hands the pick to [onModeSelected]. */
class VibrationModeDialog : BottomSheetDialogFragment() {
    var onModeSelected: ((VibrationMode) -> Unit)? = null
    var selectedVibrationMode: VibrationMode = VibrationMode.Default
    var selectedFlashMode: FlashMode? = null
    lateinit var flashHelper: TorchController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SelectVibrationModeView(requireContext()).also { view ->
            // The helper and the callback are not saved: a sheet the system recreates closes.
            if (!::flashHelper.isInitialized) return@also dismiss()
            view.flashHelper = flashHelper
            view.vibrationMode = selectedVibrationMode
            view.flashMode = selectedFlashMode
            with(view.binding) {
                listOf(defaultRadio, sosRadio, discoRadio, heartbeatRadio, ticktockRadio)[selectedVibrationMode.ordinal].isChecked = true
            }
            view.onOk = { onModeSelected?.invoke(it); dismiss() }
            view.onCancel = { dismiss() }
        }
}
