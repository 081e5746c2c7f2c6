/*
 * Carries per-conversation preferences that serialize under snake_case keys. Every field has a
 * default, so keys missing from the input take those values.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConversationSettings(
    @SerialName("is_pinned") val isPinned: Boolean = false,
    @SerialName("is_muted") val isMuted: Boolean = false,
    @SerialName("is_archived") val isArchived: Boolean = false,
    @SerialName("notification_preference") val notificationPreference: String = "all",
    @SerialName("auto_delete_messages") val autoDeleteMessages: Boolean = false,
    @SerialName("read_receipts_enabled") val readReceiptsEnabled: Boolean = false,
    @SerialName("allow_calls") val allowCalls: Boolean = true
)
