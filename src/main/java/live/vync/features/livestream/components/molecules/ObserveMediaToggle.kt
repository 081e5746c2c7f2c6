package live.vync.features.livestream.components.molecules

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import live.vync.features.livestream.MediaToggleState

// Feeds every snapshot change of the source state into a fresh MediaToggleState.
private suspend fun observeMediaToggle(
    toggleSource: State<Boolean>,
    isProgrammaticChange: State<Boolean>,
) {
    val mediaToggleState = MediaToggleState()
    // snapshotFlow emits the current value, then only changed ones; isProgrammaticChange is read
    // at collection time.
    snapshotFlow { toggleSource.value }
        .collect { value ->
            mediaToggleState.update(value, isProgrammaticChange.value)
        }
}
