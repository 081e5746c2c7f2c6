/*
 * Server reply to a room creation request, decoded with kotlinx.serialization, which maps
 * snake_case JSON keys onto Kotlin properties.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present in the JSON; a missing is_public decodes as true and a missing is_live
 * as false.
 */
@Serializable
data class CreateRoomResponse(
    @SerialName("id") val id: String,
    val name: String? = null,
    val description: String? = null,
    @SerialName("is_public") val isPublic: Boolean = true,
    @SerialName("is_live") val isLive: Boolean = false,
    @SerialName("host_id") val hostId: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
)
