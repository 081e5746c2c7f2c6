/*
 * Holds the decoded reply to a kick request; every field defaults to null, so missing JSON keys
 * still decode.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KickParticipantResponse(
    val status: Int? = null,
    val detail: String? = null,
    val message: String? = null,
    val participant: KickedParticipantInfo? = null,
    @SerialName("penalty_info") val penaltyInfo: PenaltyInfo? = null,
)
