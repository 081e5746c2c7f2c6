package live.vync.features.livestream.panel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

// Waits until [condition] holds, re-checking it at least every [heartbeatMillis];
// gives up after [timeoutMillis].
suspend fun awaitPublishPermission(
    changes: Flow<*>,
    condition: () -> Boolean,
    timeoutMillis: Long,
    heartbeatMillis: Long,
): Boolean {
    // Only emissions that arrive while the condition holds end a wait.
    val relevantChanges = changes.filter { condition() }
    return withTimeoutOrNull(timeoutMillis) {
        // Heartbeat re-checks catch changes that emit nothing; an already-true condition returns
        // at once.
        while (!condition()) {
            withTimeoutOrNull(heartbeatMillis) { relevantChanges.first() }
        }
        true
    } ?: false
}
