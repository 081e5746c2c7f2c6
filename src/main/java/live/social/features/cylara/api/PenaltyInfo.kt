/*
 * Holds penalty details as serializable data, with snake_case JSON keys mapped to properties;
 * every field defaults to null, so any missing key still decodes.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PenaltyInfo(
    @SerialName("penalty_minutes") val penaltyMinutes: Int? = null,
    @SerialName("penalty_display") val penaltyDisplay: String? = null,
    @SerialName("kick_history") val kickHistory: KickHistory? = null,
    @SerialName("escalation_note") val escalationNote: String? = null,
)
