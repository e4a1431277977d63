/*
 * Holds an editable copy of the saved sound settings as a StateFlow seeded once from
 * AppPreferences. Edits made through the update functions or handle change only that state.
 * Nothing is saved until apply writes every field plus the sound key. V2 asks for apply through
 * applyEvent so its interstitial runs first. apply logs each analytics event by comparing against
 * preferences before overwriting them.
 */
package welneria

import analytics.AnalyticsManager
import analytics.logEvent
import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.ViewModel
import app.adconfig.RemoteAdConfigProvider
import app.camera.FlashMode
import app.granularity.TimeGranularity
import app.prefs.AppPreferences
import app.vibration.VibrationMode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The sound detail's settings (V1 SoundDetailFragment, V2 SoundDetailV2Fragment): read from the saved
 * ones, changed on screen, written back by [apply].
 */
@HiltViewModel
class SoundDetailViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
    private val configProvider: RemoteAdConfigProvider,
    private val analytics: AnalyticsManager,
    context: Context,
) : ViewModel() {

    /**
     * Read once at creation; it caps the saved volume when initialState is built.
     */
    private val maxVolume =
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    /** The durations the config offers (V1's chips). */
    val durationOptions: List<TimeGranularity> =
        configProvider.getConfigSoundDetailScreen().listOfTimeKeys.map { TimeGranularity.fromKey(it.value) }

    /** The saved settings when the screen opened; Apply on the current sound is enabled only once [state] differs. */
    val initialState = SoundDetailState(
        // -1 (nothing saved yet) means the maximum, as MediaPlayerController.prepare reads it.
        volume = appPreferences.currentVolume.let { if (it < 0) maxVolume else it.coerceAtMost(maxVolume) },
        duration = TimeGranularity.fromKey(appPreferences.timePlaySoundKey),
        flashEnabled = appPreferences.flashStateOn,
        flashMode = FlashMode.fromKey(appPreferences.selectedFlashModeKey),
        vibrationEnabled = appPreferences.vibrateStateOn,
        vibrationMode = VibrationMode.fromKey(appPreferences.selectedVibrationModeKey),
    )

    /**
     * Starts equal to initialState, so a screen can compare the two to see whether anything
     * changed.
     */
    private val _state = MutableStateFlow(initialState)
    val state: StateFlow<SoundDetailState> = _state.asStateFlow()

    /** V2's Apply: the fragment shows the "action_apply_sound" interstitial, then calls [apply]. */
    val applyEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * update is an atomic read-copy-write, so concurrent edits to different fields do not lose
     * each other.
     */
    fun updateDurationOption(duration: TimeGranularity) = _state.update { it.copy(duration = duration) }

    fun updateVolume(volume: Int) = _state.update { it.copy(volume = volume) }

    fun updateFlash(enabled: Boolean) = _state.update { it.copy(flashEnabled = enabled) }

    fun updateVibration(enabled: Boolean) = _state.update { it.copy(vibrationEnabled = enabled) }

    fun updateFlashMode(mode: FlashMode) = _state.update { it.copy(flashMode = mode) }

    fun updateVibrationMode(mode: VibrationMode) = _state.update { it.copy(vibrationMode = mode) }

    fun handle(action: SoundDetailAction) {
        when (action) {
            is SoundDetailAction.ApplySound -> {
                // The volume goes into state before the event, so the later apply saves the
                // slider's value.
                updateVolume(action.volume)
                // tryEmit never suspends: with a collector, the buffer of one holds the event, and
                // with none the event is dropped.
                applyEvent.tryEmit(Unit)
            }
            is SoundDetailAction.TimeAction -> updateDurationOption(action.duration)
            is SoundDetailAction.Setup -> updateFlash(action.enabled)
            is SoundDetailAction.SoundOnScreen -> updateVibration(action.enabled)
        }
    }

    /**
     * Makes [soundKey] the current sound with these settings. Each event is logged only when its
     * value differs from the saved one, so the comparisons come before the writes.
     */
    fun apply(soundKey: String) {
        // Takes one snapshot, so every write below uses the same settings even if state changes
        // meanwhile.
        val setting = state.value
        if (soundKey != appPreferences.selectedSoundKey) {
            analytics.logEvent("apply_sound")
            analytics.logEvent("apply_sound_$soundKey")
        }
        val durationKey = setting.duration.key
        if (appPreferences.timePlaySoundKey != durationKey) {
            analytics.logEvent("apply_duration_$durationKey")
        }
        // Enum names become the saved keys that initialState reads back through fromKey.
        val flashKey = setting.flashMode.name
        val vibrationKey = setting.vibrationMode.name
        // Logs one event for the pair, named from both enum names, when either one changed.
        if (appPreferences.selectedFlashModeKey != flashKey || appPreferences.selectedVibrationModeKey != vibrationKey) {
            analytics.logEvent("apply_$flashKey-$vibrationKey")
        }
        // If nothing was saved yet, the stored volume is -1, so the first apply logs here.
        if (appPreferences.currentVolume != setting.volume) {
            analytics.logEvent("apply_volume_${setting.volume}")
        }
        // Every field is written, changed or not; the sound key goes last.
        appPreferences.currentVolume = setting.volume
        appPreferences.timePlaySoundKey = durationKey
        appPreferences.flashStateOn = setting.flashEnabled
        appPreferences.selectedFlashModeKey = flashKey
        appPreferences.vibrateStateOn = setting.vibrationEnabled
        appPreferences.selectedVibrationModeKey = vibrationKey
        appPreferences.selectedSoundKey = soundKey
    }
}
