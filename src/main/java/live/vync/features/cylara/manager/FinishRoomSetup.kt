/*
 * Completes room setup in order: it initializes the room with chat, title and role, then drops the
 * caller's old-room reference, then stores the participants and the current user's id, display
 * name and profile image in state.
 */
package live.vync.features.cylara.manager

import io.livekit.android.room.Room
import kotlin.jvm.internal.Ref
import live.social.features.cylara.chat.CylaRaChatManager
import live.vync.features.cylara.models.CylaRaRole

internal suspend fun CylaRaManager.finishRoomSetup(
    room: Room,
    chatManager: CylaRaChatManager,
    roomId: String,
    roomTitle: String,
    role: CylaRaRole,
    oldRoomRef: Ref.ObjectRef<Room?>,
    participants: List<RemoteParticipantInfo>,
    userId: String,
    displayName: String,
    profileImageUrl: String?
) {
    initRoom(room, chatManager, roomId, roomTitle, role)
    // Nulling the shared reference after initRoom means anything reading it later finds no old
    // room to handle.
    oldRoomRef.element = null
    updateState { state ->
        state.copy(
            participants = participants,
            currentUserId = userId,
            currentUserDisplayName = displayName,
            currentUserProfileImageUrl = profileImageUrl
        )
    }
}
