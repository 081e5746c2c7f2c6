/*
 * Serializable notice of a removed user; the penalty minutes and display text may both be absent.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.Serializable

@Serializable
data class ParticipantKickedPayload(
    val kickedUserId: String,
    val penaltyMinutes: Int? = null,
    val penaltyDisplay: String? = null
)
