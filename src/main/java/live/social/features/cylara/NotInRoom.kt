package live.social.features.cylara

/** The user the action was for is no longer in the room. */
data object NotInRoom : RoomError
