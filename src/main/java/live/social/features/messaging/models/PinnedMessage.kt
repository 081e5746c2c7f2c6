/*
 * Holds a pinned chat message decoded by kotlinx.serialization, with snake_case JSON keys mapped
 * through SerialName; only id and messageId have no default, so both must be present.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a key is absent, its default applies: content is empty, messageType is "text" and order is
 * 0. Timestamps stay unparsed strings.
 */
@Serializable
data class PinnedMessage(
    val id: String,
    @SerialName("conversation_id") val conversationId: String? = null,
    @SerialName("message_id") val messageId: String,
    val content: String = "",
    @SerialName("message_type") val messageType: String = "text",
    @SerialName("message_sent_at") val messageSentAt: String? = null,
    val sender: Participant? = null,
    @SerialName("pinned_by") val pinnedBy: Participant? = null,
    @SerialName("pinned_at") val pinnedAt: String? = null,
    val order: Int = 0,
)
