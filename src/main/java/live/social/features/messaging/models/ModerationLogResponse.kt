/*
 * Holds one page of moderation log entries. A missing next_cursor key decodes to null.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModerationLogResponse(
    val items: List<ModerationLogEntry> = emptyList(),
    @SerialName("next_cursor") val nextCursor: String? = null
)
