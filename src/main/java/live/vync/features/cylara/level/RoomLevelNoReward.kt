package live.vync.features.cylara.level

/** The room is at the top of the ladder: no next level and no coins to it. */
data object RoomLevelNoReward
