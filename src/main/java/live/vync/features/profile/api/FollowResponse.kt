/*
 * Decodes relationship-call replies; every field defaults to null, so keys the server omits still
 * parse without error.
 */
package live.vync.features.profile.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FollowResponse(
    val message: String? = null,
    val status: String? = null,
    @SerialName("relationship_created") val relationshipCreated: Boolean? = null,
    val relationship: RelationshipData? = null
)
