package live.vync.features.cylara.components.molecules

import live.social.features.cylara.chat.ChatRole
import live.social.features.cylara.chat.RoomChatActions
import live.social.features.cylara.chat.RoomChatTarget

/** Hears which message the viewer picked from its menu: [delete] true to delete it, false to report it. */
fun interface ChatRowListener {
    fun onPicked(target: RoomChatTarget, delete: Boolean)
}

class ChatMessageMapper(
    val viewerRole: ChatRole?,
    val sendPolicy: String?,
    val listener: ChatRowListener
) {

    /** Opens the report sheet for [target]. */
    fun report(target: RoomChatTarget) = listener.onPicked(target, false)

    /** Asks to confirm deleting [target]. */
    fun delete(target: RoomChatTarget) = listener.onPicked(target, true)

    /**
     * Maps a chat row to the actions the viewer may take on it.
     */
    fun toMessageState(n: RoomChatTarget): RoomChatActions {
        // System rows stand for no one's message, so, like deleted rows, they get no actions.
        val isDeleted = n.isSystem
        val senderId = n.authorId
        val messageId = n.id
        // Deleted rows and rows not yet confirmed by the server get no actions.
        if (!isDeleted && !messageId.isBlank() && !messageId.startsWith("optimistic-")) {
            // Blank or null values never match, so such rows are never treated as self rows.
            val isSelfRow = sendPolicy != null && !sendPolicy.isBlank() &&
                senderId != null && !senderId.isBlank() && sendPolicy == senderId
            val isOwnerRow = viewerRole == ChatRole.HOST || viewerRole == ChatRole.COHOST
            // A self row cannot be reported but can be deleted. HOST and COHOST viewers can
            // delete any confirmed row.
            return RoomChatActions(
                !isSelfRow,
                isSelfRow || isOwnerRow,
            )
        }
        return RoomChatActions.NONE
    }
}
