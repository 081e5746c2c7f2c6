package live.vync.features.messaging.database

/**
 * Cached copy of a conversation for ownerUserId. cachedAt is set to the current epoch milliseconds
 * when an instance is built, and copy() keeps the old value unless cachedAt is passed again.
 */
data class ConversationEntity(
    val id: String,
    val ownerUserId: String,
    val conversationType: String,
    val name: String? = null,
    val iconUrl: String? = null,
    val isActive: Boolean = true,
    val lastMessageContent: String? = null,
    val lastMessageType: String? = null,
    val lastMessageSenderId: String? = null,
    val lastMessageSenderUsername: String? = null,
    val lastMessageSenderFullName: String? = null,
    val lastMessageCreatedAt: String? = null,
    val isPinned: Boolean = false,
    val isMuted: Boolean = false,
    val isArchived: Boolean = false,
    val notificationPreference: String = "all",
    val autoDeleteMessages: Boolean = false,
    val allowCalls: Boolean = true,
    val participantsJson: String? = null, // Store participants as JSON
    val unreadCount: Int = 0,
    val lastMentionAt: String? = null,
    val lastMentionMessageId: String? = null,
    val requestState: String? = null,
    val requestedByMe: Boolean = false,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val cachedAt: Long = System.currentTimeMillis()
)
