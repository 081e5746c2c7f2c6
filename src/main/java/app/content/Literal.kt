package app.content

/**
 * A RoomStatus whose data-class equality rests only on its string value.
 */
data class Literal(val value: String) : RoomStatus
