package com.elnetra.featuremain.ui

import action.UiAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import config.SubscriptionState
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

    init {
        // Restores the saved model order from the comma-separated id list.
        val models = ArrayList<SoundModel>()
        // An empty preference splits to a single blank entry, which the filter drops, so the list
        // starts empty. Example: "3,,1" restores ids 3 then 1, in that order. Ids missing from
        // modelsById are skipped.
        appPreferences.soundIdPositions2.split(",")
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

    override fun refreshState() = sendEvent(MainAction.Back)

    fun dispatch(action: UiAction) {
        // Same pattern as onVolumeEvent: actions emitted with no active collector are not kept.
        viewModelScope.launch {
            actionEvents.emit(action)
        }
    }
}
