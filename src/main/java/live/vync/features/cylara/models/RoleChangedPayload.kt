package live.vync.features.cylara.models

import kotlinx.serialization.Serializable

/**
 * ROLE_CHANGED payload contract.
 */
@Serializable
data class RoleChangedPayload(
    val participantId: String,
    val newRole: String,
)
