package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Chat settings change; a null field is left out of the body and keeps its server value. The wire
 * keys are those of ConversationSettings.
 */
@Serializable
data class UpdateSettingsRequest(
    @SerialName("is_pinned") val isPinned: Boolean? = null,
    @SerialName("is_muted") val isMuted: Boolean? = null,
    @SerialName("is_archived") val isArchived: Boolean? = null,
    @SerialName("notification_preference") val notificationPreference: String? = null,
    @SerialName("auto_delete_messages") val autoDeleteMessages: Boolean? = null,
    @SerialName("read_receipts_enabled") val readReceiptsEnabled: Boolean? = null,
    @SerialName("allow_calls") val allowCalls: Boolean? = null,
)
