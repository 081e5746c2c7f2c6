/*
 * Builds a conversation list row and the two lookups it uses. peerOf finds the other person in a
 * one-to-one chat, preferring the server's otherUser over a scan of participants.
 * conversationTitle and ConversationCard both take the peer only for INDIVIDUAL conversations, so
 * group and room rows use their own name and icon. The card shows avatar, title, a one-line
 * preview and an unread badge. Unread count sets both the bold title and whether the badge
 * appears.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationType
import live.vync.core.ui.components.UserAvatar

/**
 * The one-to-one peer of [conversation] for [currentUserId]: the other_user the server names,
 * else the first participant who isn't the viewer.
 */
fun peerOf(conversation: Conversation, currentUserId: String) =
    conversation.otherUser ?: conversation.participants.firstOrNull { it.actualUserId != currentUserId }

/** The row title: a group's or room's name, else the peer's full name, then username. */
fun conversationTitle(conversation: Conversation, currentUserId: String): String {
    // Only INDIVIDUAL conversations look for a peer. Blank strings are skipped at each step, so a
    // one-to-one chat whose peer has a blank full name falls back to the username, then to the
    // conversation name, then to "".
    val peer = if (conversation.conversationType == ConversationType.INDIVIDUAL) peerOf(conversation, currentUserId) else null
    return peer?.fullName?.takeIf { it.isNotBlank() }
        ?: peer?.username?.takeIf { it.isNotBlank() }
        ?: conversation.name?.takeIf { it.isNotBlank() }
        ?: ""
}

/** One row of the conversation list: avatar, title, last message preview (or [secondaryText], the chat's draft) and unread count. */
@Composable
fun ConversationCard(
    conversation: Conversation,
    currentUserId: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    secondaryText: String? = null
) {
    // Same peer rule as conversationTitle, so the avatar and the title describe the same person.
    val peer = if (conversation.conversationType == ConversationType.INDIVIDUAL) peerOf(conversation, currentUserId) else null
    val last = conversation.lastMessage
    // A non-null secondaryText wins even when it is empty. Otherwise non-blank content is shown
    // unless it starts with the fixed prefix checked here. In that case, or when content is
    // missing or blank, the message type is shown, and with no last message the preview is "".
    val preview = secondaryText ?: last?.content?.takeIf { it.isNotBlank() && !it.startsWith("gAAAA") }
        ?: last?.messageType.orEmpty()
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The peer's avatar comes first and the conversation icon second, so a one-to-one row
        // shows the person rather than the chat's icon.
        UserAvatar(avatarUrl = peer?.avatarUrl ?: conversation.iconUrl, size = 48.dp)
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = conversationTitle(conversation, currentUserId),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = if (conversation.unreadCount > 0) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = preview,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // A zero or negative count shows no badge.
        if (conversation.unreadCount > 0) {
            Box(
                modifier = Modifier.size(22.dp).background(MaterialTheme.colorScheme.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if (conversation.unreadCount > 99) "99+" else conversation.unreadCount.toString(),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
}
