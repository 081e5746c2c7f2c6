package live.vync.features.verification.api

import kotlinx.serialization.Serializable

/** The request the server made for an application; a response without an id is incomplete. */
@Serializable
data class CreatedRequestDto(
    val id: String? = null,
)
