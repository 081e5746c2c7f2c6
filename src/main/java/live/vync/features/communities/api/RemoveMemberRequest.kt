/*
 * Request body carrying one user id, serialized under the key user_id.
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoveMemberRequest(
    @SerialName("user_id") val userId: String
)
