/*
 * Collects a flow in step with a lifecycle owner. repeatOnLifecycle starts a fresh collection each
 * time the owner reaches the state and cancels it when the owner drops below. A cold flow is
 * therefore collected again from its start on every return.
 */
package homefeature

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] into [block] while this owner's lifecycle is at least [state]. */
fun <T> LifecycleOwner.collectWhile(flow: Flow<T>, state: Lifecycle.State, block: suspend (T) -> Unit) {
    // The outer coroutine belongs to lifecycleScope and ends when the owner is destroyed.
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            flow.collect { block(it) }
        }
    }
}

/** Collects [flow] into [block] while this owner is started. */
fun <T> LifecycleOwner.collectStarted(flow: Flow<T>, block: suspend (T) -> Unit) =
    collectWhile(flow, Lifecycle.State.STARTED, block)
