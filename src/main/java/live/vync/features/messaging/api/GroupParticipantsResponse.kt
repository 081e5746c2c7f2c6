/*
 * Decoded group participants response: participants, count, the current user's role, and skipped
 * banned and invited entries.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.social.features.messaging.models.Participant

/**
 * Every field has a default, so absent keys decode without failing.
 */
@Serializable
data class GroupParticipantsResponse(
    val participants: List<Participant> = emptyList(),
    val count: Int = 0,
    @SerialName("current_user_role") val currentUserRole: String? = null,
    @SerialName("skipped_banned") val skippedBanned: List<String> = emptyList(),
    val invited: List<String> = emptyList(),
)
