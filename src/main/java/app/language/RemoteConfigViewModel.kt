/*
 * View model built on a lazily supplied subscription state whose refresh only emits a Refresh
 * screen event.
 */
package app.language

import androidx.lifecycle.SavedStateHandle
import app.screen.BaseViewModel
import data.SubscriptionState
import dagger.Lazy
import event.ScreenEvent
import javax.inject.Inject

class RemoteConfigViewModel @Inject constructor(
    remoteConfigRepository: Lazy<SubscriptionState>,
    handle: SavedStateHandle
) : BaseViewModel(remoteConfigRepository.get(), handle) {

    override fun refreshState() {
        this.sendEvent(
            ScreenEvent.Refresh
        )
    }

}
