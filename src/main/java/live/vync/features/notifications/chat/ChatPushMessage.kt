package live.vync.features.notifications.chat

import kotlinx.serialization.Serializable

/**
 * A decoded chat push message. [senderAvatar] and [imageUrl] are optional.
 */
@Serializable
data class ChatPushMessage(
    val messageId: String,
    val conversationId: String,
    val senderId: String,
    val senderName: String,
    val senderAvatar: String? = null,
    val body: String,
    val sentAt: Long,
    val imageUrl: String? = null,
)
