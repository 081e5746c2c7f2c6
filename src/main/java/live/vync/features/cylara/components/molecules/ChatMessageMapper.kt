package live.vync.features.cylara.components.molecules

import live.social.features.cylara.chat.ChatRole
import live.social.features.cylara.chat.RoomChatActions
import live.social.features.cylara.chat.RoomChatTarget

class ChatMessageMapper(
    val viewerRole: ChatRole,
    val sendPolicy: String?,
    val listener: ChatRowListener
) {

    /**
     * Maps a chat row to the actions the viewer may take on it.
     */
    fun toMessageState(n: RoomChatTarget): RoomChatActions {
        val isDeleted = n.isDeleted
        val senderId = n.senderId
        val messageId = n.id
        // Deleted rows and rows not yet confirmed by the server get no actions.
        if (!isDeleted && !messageId.isBlank() && !messageId.startsWith("optimistic-")) {
            // Blank or null values never match, so such rows are never treated as self rows.
            val isSelfRow = sendPolicy != null && !sendPolicy.isBlank() &&
                senderId != null && !senderId.isBlank() && sendPolicy == senderId
            val isOwnerRow = viewerRole == ChatRole.HOST || viewerRole == ChatRole.COHOST
            // A self row cannot be replied to but can open actions. HOST and COHOST viewers can
            // open actions on any confirmed row.
            return RoomChatActions(
                canReply = !isSelfRow,
                canOpenActions = isSelfRow || isOwnerRow
            )
        }
        return RoomChatActions.NONE
    }
}
