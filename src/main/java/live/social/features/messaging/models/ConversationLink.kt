/*
 * Holds one link shared in a conversation, decoded with kotlinx.serialization.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required; a missing url decodes as an empty string.
 */
@Serializable
data class ConversationLink(
    val id: String,
    @SerialName("message_id") val messageId: String? = null,
    val url: String = "",
    val sender: Participant? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
