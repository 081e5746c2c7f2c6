package live.vync.features.livestream.panel

import io.livekit.android.room.Room
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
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

// Waits up to 10 s for the local participant to be allowed to publish, re-checking on room events.
suspend fun awaitPublishPermission(room: Room): Boolean =
    awaitPublishPermission(
        condition = { room.localParticipant.permissions?.canPublish == true },
        changes = room.events.events.map { room.localParticipant.permissions?.canPublish == true },
        timeoutMillis = 10_000L,
        heartbeatMillis = 500L,
    )
