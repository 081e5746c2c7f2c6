package live.vync.features.messaging.api

import kotlinx.serialization.Serializable

/**
 * Serialized as {"role": "..."}.
 */
@Serializable
data class UpdateParticipantRoleRequest(val role: String)
