/*
 * Request body sending a user id as user_id, plus a role string.
 */
package live.vync.features.communities.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SetMemberRoleRequest(
    @SerialName("user_id") val userId: String,
    val role: String
)
