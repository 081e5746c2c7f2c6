package live.vync.features.messaging.components.organisms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

// Forwards every snapshot change of the observed state to the latest callback.
private suspend fun <T> observeTrayToggle(targetState: State<(T) -> Unit>, state: MutableState<T>) {
    // snapshotFlow emits the current value first, then only changes; each value calls whatever
    // callback targetState holds then.
    snapshotFlow {
        state.value
    }.collect { value ->
        targetState.value(value)
    }
}
