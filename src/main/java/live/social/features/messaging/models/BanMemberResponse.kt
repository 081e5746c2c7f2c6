/*
 * Serializable ban response; missing fields decode to an empty user_id and removed false.
 */
package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BanMemberResponse(
    @SerialName("user_id") val userId: String = "",
    val removed: Boolean = false,
)
