/*
 * Models one follower-to-following relationship for kotlinx.serialization, mapping snake_case JSON
 * keys onto these properties.
 */
package live.vync.features.profile.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.User

/**
 * All fields default to null, so JSON with absent keys still decodes without error.
 */
@Serializable
data class RelationshipData(
    val id: String? = null,
    @SerialName("follower_profile") val followerProfile: User? = null,
    @SerialName("following_profile") val followingProfile: User? = null,
    val status: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null
)
