package live.vync.features.cylara.level

/** A room level's unlock: the room badge. */
data object BadgeUnlock : RoomEvent

/** A room level's unlock: a place in the trending list. */
data object TrendingUnlock : RoomEvent

/** A room level's unlock: a room background. */
data object BackgroundUnlock : RoomEvent
