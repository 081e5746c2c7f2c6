/*
 * Initializes a room as audience from an observer token response, but only while this attempt's
 * index still matches the manager's connectionIndex. It returns whether setup ran.
 */
package live.vync.features.cylara.manager

import io.livekit.android.room.Room
import live.social.features.cylara.api.ObserverTokenResponse
import live.social.features.cylara.chat.CylaRaChatManager
import live.vync.features.cylara.models.CylaRaRole

internal suspend fun CylaRaManager.initGhostRoomIfCurrent(
    index: Int,
    room: Room,
    chatManager: CylaRaChatManager,
    roomId: String,
    response: ObserverTokenResponse,
    participants: List<RemoteParticipantInfo>,
    userId: String,
    authToken: String
): Boolean {
    // A newer connection attempt has started; this one is stale.
    if (index != connectionIndex) return false

    // A null or blank title falls back to a fixed default, so "  " becomes "Audio Club".
    val roomTitle = response.room?.title?.takeIf { it.isNotBlank() } ?: "Audio Club"
    initRoom(room, chatManager, roomId, roomTitle, CylaRaRole.AUDIENCE)
    // The copy sets only participants, user id and auth token, and leaves the other state fields
    // as they were.
    updateState { it.copy(participants = participants, currentUserId = userId, authToken = authToken) }
    return true
}
