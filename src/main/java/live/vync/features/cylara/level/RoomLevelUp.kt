package live.vync.features.cylara.level

/**
 * A room level-up event: the new level, its badge tier and the room's progress.
 */
data class RoomLevelUp(
    val id: Long,
    val level: Int,
    val badgeTier: Int?,
    val progress: RoomLevelProgress?,
)
