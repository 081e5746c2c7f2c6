/*
 * Holds one file message from a conversation, decoded by kotlinx.serialization, with snake_case
 * JSON keys mapped to camelCase properties.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present; any other absent key takes its default, so messageType becomes "file".
 */
@Serializable
data class ConversationFile(
    val id: String,
    @SerialName("sender_id") val senderId: String? = null,
    @SerialName("message_type") val messageType: String = "file",
    val content: String = "",
    @SerialName("created_at") val createdAt: String? = null,
    val metadata: FileMessageMetadata? = null,
    @SerialName("media_metadata") val mediaMetadata: LegacyMediaMetadata? = null,
)
