/*
 * Request body carrying one user ID, serialized under the JSON key user_id.
 */
package live.vync.features.explore.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotInterestedRequest(
    @SerialName("user_id")
    val userId: String,
)
