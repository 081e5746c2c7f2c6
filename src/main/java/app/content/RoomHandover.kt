/*
 * Holds a release-room value of any type and an optional room id to unsubscribe.
 */
package app.content

data class RoomHandover(
    val releaseRoom: Any?,
    val unsubscribeRoomId: String?,
)
