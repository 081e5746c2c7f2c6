/*
 * Decodes a participant's role from JSON; an absent role becomes null.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.Serializable

@Serializable
data class ParticipantRoleResponse(
    val role: String? = null,
)
