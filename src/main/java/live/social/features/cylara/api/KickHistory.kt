package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How often the user was kicked from rooms before, with the times of the recent kicks. */
@Serializable
data class KickHistory(
    @SerialName("kick_count") val kickCount: Int? = null,
    @SerialName("recent_kicks") val recentKicks: List<String>? = null,
)
