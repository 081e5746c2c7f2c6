package live.vync.features.messaging.api

import kotlinx.serialization.Serializable

/**
 * Role defaults to null, so a response without a role key still decodes.
 */
@Serializable
internal data class ParticipantRoleResponse(
    val role: String? = null,
)
