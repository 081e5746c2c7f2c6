/*
 * While running, copies the session store's elapsed seconds once a second and records the
 * wall-clock time of each tick; when not running, it resets the counter to zero.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay
import live.vync.features.livestream.state.LivestreamSession

/** Refreshes the elapsed seconds and the tick time once a second while running. */
internal suspend fun LivestreamClockEffect(
    isRunning: Boolean,
    viewModel: LivestreamSession,
    elapsedSeconds: MutableIntState,
    lastTickMillis: MutableLongState,
) {
    if (!isRunning) {
        elapsedSeconds.intValue = 0
        return
    }
    // isRunning never changes inside the loop, so the loop ends only when the coroutine is
    // cancelled, which delay reports.
    while (isRunning) {
        val state = viewModel.store.state.value
        elapsedSeconds.intValue = state.elapsedSeconds
        lastTickMillis.longValue = System.currentTimeMillis()
        delay(1_000L)
    }
}
