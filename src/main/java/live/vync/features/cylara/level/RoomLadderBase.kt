package live.vync.features.cylara.level

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Base row of the ladder envelope. */
@Serializable
public data class RoomLadderBase(
    @SerialName("max_cohosts")
    val maxCohosts: Int? = null,
)
