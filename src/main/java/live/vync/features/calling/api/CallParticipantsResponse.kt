/*
 * Decodes a call's participant list; an absent participant_count becomes 0 and an absent
 * participants becomes an empty list.
 */
package live.vync.features.calling.api

import kotlinx.serialization.Serializable

@Serializable
data class CallParticipantsResponse(
    val call_id: String,
    val conversation_id: String? = null,
    val participant_count: Int = 0,
    val participants: List<CallParticipantItem> = emptyList(),
)
