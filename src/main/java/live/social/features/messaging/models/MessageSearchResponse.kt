package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The messages that match a search; a missing "messages" field decodes as an empty list.
 * hitScanLimit is set when the server stopped scanning before the start of the conversation.
 */
@Serializable
data class MessageSearchResponse(
    val messages: List<Message> = emptyList(),
    @SerialName("hit_scan_limit") val hitScanLimit: Boolean = false,
)
