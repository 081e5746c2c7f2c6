package app.content

/** The host's name is unknown: the card reads the "unknown user" string. */
object UnknownUser : RoomStatus

/** The room has no title: the card reads the default room name. */
object DefaultRoomName : RoomStatus

/** The room is live. */
object LiveStatus : RoomStatus

/** The room has ended. */
object EndedStatus : RoomStatus
