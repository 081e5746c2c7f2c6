/*
 * Describes the kicked participant; id alone has no default, so decoding fails when the JSON omits
 * it.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KickedParticipantInfo(
    val id: String,
    val room: String? = null,
    val user: ParticipantUserInfo? = null,
    val role: String? = null,
    @SerialName("left_at") val leftAt: String? = null,
)
