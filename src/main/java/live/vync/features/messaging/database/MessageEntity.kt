/*
 * Describes one cached chat message kept per owner user, holding its encrypted content, optional
 * encryption parameters and a copy of the sender's profile fields.
 */
package live.vync.features.messaging.database

/**
 * cachedAt defaults to the current epoch milliseconds when the object is built, while createdAt
 * and updatedAt are strings.
 */
data class MessageEntity(
    val id: String,
    val ownerUserId: String,
    val conversationId: String,
    val senderId: String,
    val encryptedContent: String,
    val messageType: String,
    val status: String? = null,
    val metadata: String? = null,
    val encryptionIv: String? = null,
    val encryptionPublicKey: String? = null,
    val encryptionMessageNumber: Int? = null,
    val replyToId: String? = null,
    val isEdited: Boolean = false,
    val isDeleted: Boolean = false,
    val createdAt: String,
    val updatedAt: String,
    val senderUsername: String,
    val senderFullName: String,
    val senderAvatarUrl: String? = null,
    val senderIsVerified: Boolean = false,
    val cachedAt: Long = System.currentTimeMillis(),
    val sessionId: String? = null,
    val keyVersion: Int? = null,
    val replyToSnapshot: String? = null
)
