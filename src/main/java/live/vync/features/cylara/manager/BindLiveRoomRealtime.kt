package live.vync.features.cylara.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Collects the realtime events of the live room [activeRoomId] and keeps its
 * heartbeat going while that room is the joined one. Never returns normally.
 */
internal suspend fun CylaRaManager.bindLiveRoomRealtime(activeRoomId: String, scope: CoroutineScope) {
        scope.launch {
            realtimeClient.updates.collect(LiveRoomEventCollector(activeRoomId, this@bindLiveRoomRealtime, 0))
        }
        // Every 60 seconds, trigger the heartbeat while this room is still the joined one.
        scope.launch {
            while (true) {
                delay(60_000)
                // Once another room is joined the heartbeat is skipped, not stopped; the loop ends
                // only when scope is cancelled.
                if (stateFlow.value.room != null && stateFlow.value.roomId == activeRoomId && liveSession != null) {
                    heartbeat.trigger(0L)
                }
            }
        }
        // This collect suspends the caller, so both launches must come first.
        realtimeClient.events.collect(LiveRoomEventCollector(activeRoomId, this, 1))
    }
