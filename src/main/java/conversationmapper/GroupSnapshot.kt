package conversationmapper

import chatgroup.ChatSettingsGroupSnapshot
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationType
import live.vync.features.messaging.components.molecules.conversationTitle
import live.vync.features.messaging.components.molecules.peerOf

/**
 * The header of [conversation] as [currentUserId] sees it: a one-to-one chat shows the peer's
 * avatar and name, any other the conversation's icon and name. Blank names and an empty member
 * list read as unknown (null).
 */
fun groupSnapshotOf(conversation: Conversation, currentUserId: String?): ChatSettingsGroupSnapshot {
    val peer = if (conversation.conversationType == ConversationType.INDIVIDUAL) peerOf(conversation, currentUserId.orEmpty()) else null
    return ChatSettingsGroupSnapshot(
        avatarUrl = peer?.avatarUrl ?: conversation.iconUrl,
        displayName = conversationTitle(conversation, currentUserId.orEmpty()).ifBlank { null },
        participantCount = conversation.participants.size.takeIf { it > 0 },
    )
}
