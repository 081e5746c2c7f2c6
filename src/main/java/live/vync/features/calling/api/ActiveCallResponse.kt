/*
 * Holds a serializable snapshot of an active call, with its identifiers, type, status,
 * conversation details and participants.
 */
package live.vync.features.calling.api

import kotlinx.serialization.Serializable

/**
 * Property names act as JSON keys; decoding fails if any of the first five is missing, while
 * absent later keys keep their defaults.
 */
@Serializable
data class ActiveCallResponse(
    val call_id: String,
    val initiator_id: String,
    val conversation_id: String,
    val type: String,
    val status: String,
    val started_at: String? = null,
    val conversation_name: String? = null,
    val conversation_icon_url: String? = null,
    val is_group_call: Boolean = false,
    val participant_count: Int = 0,
    val participants: List<CallParticipantItem> = emptyList(),
)
