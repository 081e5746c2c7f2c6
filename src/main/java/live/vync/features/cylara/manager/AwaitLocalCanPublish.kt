package live.vync.features.cylara.manager

import kotlinx.coroutines.delay

/**
 * Suspends until the local participant's
 * [io.livekit.android.room.participant.ParticipantPermission.canPublish] is true.
 *
 * This helper polls the live [io.livekit.android.room.Room.localParticipant] permissions
 * at 100 ms intervals until the flag flips.
 *
 * @param activeRoomId The room whose local participant is checked.
 */
internal suspend fun CylaRaManager.awaitLocalCanPublish(activeRoomId: String) {
    // No timeout: if the room is never found or canPublish stays false, this suspends until
    // cancelled.
    while (true) {
        val permissions = findRoom(activeRoomId)?.localParticipant?.permissions
        if (permissions != null && permissions.canPublish) return
        delay(100L)
    }
}
