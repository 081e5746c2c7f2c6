package live.vync.features.cylara.game.presence

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Never returns on its own; only cancellation stops it.
 */
internal suspend fun CoroutineScope.pollLoop(watcher: RoomGameWatcher) {
    if (!watcher.closed) watcher.refresh()
    while (true) {
        // Polls every 45 s while state is null, 15 s once it exists.
        val delayMs = if (watcher.mutableState.value == null) 45_000L else 15_000L
        // Wake on a refresh request or once the poll interval has passed.
        withTimeoutOrNull(delayMs) { watcher.refreshChannel.receive() }
        if (!watcher.closed) watcher.refresh()
    }
}
