/*
 * Carries back requests from the guides to their host as a hot event stream.
 */
package pelritix

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject

/**
 * The guides' view model, scoped to their host (ServiceGuideFragment): a guide whose back flow has
 * finished (its back ad closed or not shown) calls goBack, and the host closes that guide.
 */
@HiltViewModel
class ServiceGuideViewModel @Inject constructor() : ViewModel() {
    /**
     * tryEmit succeeds while one slot is free. With no collector, the event is dropped, not
     * stored.
     */
    private val backEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** One item each time a guide asks to go back. */
    val goBackEvents: SharedFlow<Unit> get() = backEvents

    fun goBack() {
        backEvents.tryEmit(Unit)
    }
}
