package live.vync.features.livestream.panel

import io.livekit.android.room.Room
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Returns true as soon as condition holds and false after overallTimeoutMs; flow emissions only
 * trigger a re-check.
 */
internal suspend fun awaitPublishPermission(
    condition: () -> Boolean,
    flow: Flow<Boolean>,
    overallTimeoutMs: Long,
    pollIntervalMs: Long,
): Boolean =
    withTimeoutOrNull(overallTimeoutMs) {
        while (true) {
            if (condition()) return@withTimeoutOrNull true
            // Each wait is bounded, so condition is re-polled every pollIntervalMs even when the
            // flow is silent.
            val changed = withTimeoutOrNull(pollIntervalMs) {
                flow.firstOrNull()
            }
            // Null means nothing was emitted in the interval, or the flow ended empty.
            if (changed == null) {
                continue
            }
            if (condition()) return@withTimeoutOrNull true
        }
        @Suppress("UNREACHABLE_CODE") false
    } ?: false

// Waits up to 10 s for the local participant to be allowed to publish, re-checking on room events.
suspend fun awaitPublishPermission(room: Room): Boolean =
    awaitPublishPermission(
        condition = { room.localParticipant.permissions?.canPublish == true },
        flow = room.events.events.map { room.localParticipant.permissions?.canPublish == true },
        overallTimeoutMs = 10_000L,
        pollIntervalMs = 500L,
    )
