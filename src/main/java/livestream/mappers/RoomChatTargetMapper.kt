package livestream.mappers

import live.social.features.cylara.chat.RoomChatTarget
import live.vync.features.livestream.models.LivestreamMessage

/** The room chat menu's view of a livestream chat message: its id, author and text. */
fun LivestreamMessage.toRoomChatTarget(): RoomChatTarget =
    RoomChatTarget(
        id = id,
        authorId = userId,
        authorName = displayName,
        avatarUrl = avatarUrl,
        text = message,
        isSystem = isSystemMessage,
    )
