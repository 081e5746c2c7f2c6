/*
 * Encodes as JSON with the keys user_id and enabled, and both fields are required.
 */
package live.vync.features.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostNotificationsRequest(
    @SerialName("user_id") val userId: String,
    val enabled: Boolean
)
