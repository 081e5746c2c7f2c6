package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Poll vote — targets a specific option_id */
@Serializable
data class VotePollRequest(
    @SerialName("option_id") val optionId: String
)
