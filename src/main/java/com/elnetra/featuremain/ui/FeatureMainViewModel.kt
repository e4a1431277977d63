package com.elnetra.featuremain.ui

import app.uiaction.UiAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adconfig.RemoteAdConfigProvider as SubscriptionState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.camera.FlashMode
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import M6.SoundModel
import app.prefs.AppPreferences
import app.vibration.VibrationMode
import app.screen.BaseViewModel
import volume.VolumeEvent

@HiltViewModel
class FeatureMainViewModel @Inject constructor(
    handle: SavedStateHandle,
    val appPreferences: AppPreferences,
    remoteConfigRepository: SubscriptionState,
) : BaseViewModel(remoteConfigRepository, handle) {

    val dialogVisible = MutableStateFlow(false)
    var firstLaunch = true
    val flashModes = MutableStateFlow<MutableList<SoundModel>>(ArrayList())
    val actionEvents = MutableSharedFlow<UiAction>()
    val selectedModes = MutableSharedFlow<SoundModel>()
    val pendingModes = MutableSharedFlow<SoundModel>()
    val volumeEvents = MutableSharedFlow<VolumeEvent>()
    val volumeEventSource = volumeEvents.asSharedFlow()
    val flashState = MutableStateFlow<Pair<Any?, Any?>>(Pair(null, null))
    val vibrationState = MutableStateFlow<Pair<Any?, Any?>>(Pair(null, null))
    val flashActions = MutableSharedFlow<FlashMode>()
    val vibrationActions = MutableSharedFlow<VibrationMode>()
    var initialized = true

    /** True while the volume event being sent came from a hardware key (MainActivity.onKeyDown). */
    var fromKeyEvent = false

    /** Whether protection is on: Home draws its on/off button from it. */
    val serviceStatus = MutableStateFlow(false)

    /** Home asks the ad manager for a fresh bottom banner once after this is set. */
    var reloadHomeBanner = false

    /** Emitted when the saved sound or order changed: Home re-reads the selection and redraws the grid. */
    val reloadEvent = MutableSharedFlow<Unit>()

    /** Emitted when Home's grid should scroll back to its top. */
    val scrollEvent = MutableSharedFlow<Unit>()

    /** Emitted when the activation interstitial is dismissed: Home then turns protection on. */
    val activateEvents = MutableSharedFlow<Unit>()

    suspend fun onServiceStateChanged(isRunning: Boolean) {
        serviceStatus.value = isRunning
    }

    suspend fun activateFeature() {
        activateEvents.emit(Unit)
    }

    fun openSoundDetail(sound: SoundModel) = dispatch(MainAction.OpenSoundDetail(sound.id))

    init {
        // Restores the saved model order from the comma-separated id list.
        val models = ArrayList<SoundModel>()
        // An empty preference splits to a single blank entry, which the filter drops, so the list
        // starts empty. Example: "3,,1" restores ids 3 then 1, in that order. Ids missing from
        // modelsById are skipped.
        appPreferences.soundIdPositions.split(",")
            .filter { !it.isBlank() }
            .mapNotNull { modelId: String -> SoundModel.modelsById[modelId.toInt()] }
            .forEach(models::add)
        flashModes.value = models
    }

    fun onVolumeEvent(volumeEvent: VolumeEvent) {
        // Launching keeps this callable from non-suspending code. The flow has no replay, so an
        // event sent while nothing collects is lost.
        viewModelScope.launch {
            volumeEvents.emit(volumeEvent)
        }
    }

    override fun refreshState() = sendEvent(MainAction.Back.INSTANCE)

    fun dispatch(action: UiAction) {
        // Same pattern as onVolumeEvent: actions emitted with no active collector are not kept.
        viewModelScope.launch {
            actionEvents.emit(action)
        }
    }

    /** Set by the sound detail before it changes the stream volume itself, so its receiver skips that one change. */
    var ignoreVolumeChange = false

    /** A sound preview started or ended elsewhere; the sound detail stops its own preview. */
    val playSoundEvent = MutableSharedFlow<SoundModel>()
    val soundCompleteEvent = MutableSharedFlow<SoundModel>()
    val isPlaying = MutableSharedFlow<Boolean>()
    val stopTimerEvent = MutableSharedFlow<Unit>()
    val volumeMuteEvent = MutableSharedFlow<Unit>()
    /** Closes the screen on top (MainActivity handles MainAction.Back). */
    fun navigateBack() = dispatch(MainAction.Back.INSTANCE)
}
