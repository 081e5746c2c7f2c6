package messaging

import live.social.features.messaging.models.Conversation

/** What a conversation shows as its face in a list: a name and an avatar. */
data class ConversationHeader(val displayName: String, val avatarUrl: String?)

/**
 * A named conversation (group, community) shows its own name and icon; a one-to-one chat shows the
 * other person, found as [Conversation.otherUser] or the participant who isn't [currentUserId].
 */
fun Conversation.buildConversationHeader(currentUserId: String): ConversationHeader {
    val other = otherUser ?: participants.firstOrNull { it.actualUserId != currentUserId }
    return ConversationHeader(
        displayName = name ?: other?.fullName ?: other?.username.orEmpty(),
        avatarUrl = iconUrl ?: other?.avatarUrl,
    )
}
