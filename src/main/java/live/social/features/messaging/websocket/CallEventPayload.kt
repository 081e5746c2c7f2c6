/*
 * Describes the call inside a call event, mapping snake_case JSON keys to Kotlin properties
 * through SerialName.
 */
package live.social.features.messaging.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only callId, callerId and callType have no defaults, so they are the only keys the JSON must
 * contain; callerName falls back to an empty string, isGroupCall to false, and every other field
 * to null when its key is absent.
 */
@Serializable
data class CallEventPayload(
    @SerialName("call_id") val callId: String,
    @SerialName("conversation_id") val conversationId: String? = null,
    @SerialName("caller_id") val callerId: String,
    @SerialName("caller_name") val callerName: String = "",
    @SerialName("caller_avatar") val callerAvatar: String? = null,
    @SerialName("call_type") val callType: String,
    val status: String? = null,
    @SerialName("conversation_name") val conversationName: String? = null,
    @SerialName("conversation_icon_url") val conversationIconUrl: String? = null,
    @SerialName("is_group_call") val isGroupCall: Boolean = false,
    @SerialName("participant_count") val participantCount: Int? = null,
    // Participant-specific fields
    @SerialName("participant_id") val participantId: String? = null,
    @SerialName("participant_name") val participantName: String? = null,
    @SerialName("participant_avatar") val participantAvatar: String? = null,
    @SerialName("participant_status") val participantStatus: String? = null
)
