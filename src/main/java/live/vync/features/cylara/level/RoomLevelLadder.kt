package live.vync.features.cylara.level

import kotlinx.serialization.Serializable

/**
 * The Room Level ladder envelope: base settings plus the list of level steps.
 */
@Serializable
public data class RoomLevelLadder(
    val base: RoomLadderBase = RoomLadderBase(),
    val ladder: List<RoomLadderStep> = emptyList(),
)
