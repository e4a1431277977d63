/*
 * Abstract base for screen view models. It holds a config value read lazily from the injected
 * provider, a shared flow of one-shot UI actions fed by sendEvent, and a screen state flow. On
 * construction it makes sure the saved-state handle holds a current screen. Subclasses must
 * implement refreshState.
 */
package app.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adconfig.RemoteAdConfigProvider as SubscriptionState
import app.screen2.Screen
import app.screenstate.ScreenStateInitializer
import app.uiaction.UiAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel(
    val remoteConfigRepository: SubscriptionState,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The provider is queried on first access only, and later reads return that same result.
     */
    val premiumStatus by lazy { remoteConfigRepository.getConfigAppRaw() }

    /**
     * With the default settings this flow has no replay and no buffer, so an action emitted while
     * nothing collects is lost, and emit waits for slow collectors.
     */
    private val _eventFlow = MutableSharedFlow<UiAction>()
    val readonlyEventFlow = _eventFlow.asSharedFlow()


    private val _screenState = MutableStateFlow(ScreenStateInitializer(0))
    val screenStateFlow = _screenState.asStateFlow()

    init {
        val restoredScreen = savedStateHandle.get<Screen>(KEY_CURRENT_SCREEN)

        val defaultScreen = restoredScreen ?: Screen.HOME
        // Writing the value back means the key is always set after construction: a fresh start
        // stores HOME, while a restored screen is kept as it was.
        savedStateHandle[KEY_CURRENT_SCREEN] = defaultScreen
    }

    companion object {
        private const val DEFAULT_FLAG = 0
        private const val KEY_CURRENT_SCREEN = "KEY_CURRENT_SCREEN"
    }

    lateinit var pendingEvent: UiAction
    private var isInitialized = false
    private var isRestored = false
    private var isActive = true

    fun sendEvent(event: UiAction) {
        viewModelScope.launch {
            // This assignment runs inside the coroutine, not when sendEvent returns, so
            // pendingEvent is still unset until the first launched coroutine runs.
            pendingEvent = event; // Remember last event
            _eventFlow.emit(event)
        }
    }

    abstract fun refreshState()
}
