/*
 * Request body for creating a conversation, serialized with kotlinx.serialization.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON uses keys conversation_type and participant_ids; name is optional.
 */
@Serializable
data class CreateConversationRequest(
    @SerialName("conversation_type") val conversationType: String,
    @SerialName("participant_ids") val participantIds: List<String>,
    val name: String? = null,
)
