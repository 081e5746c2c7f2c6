package roomcard

import app.content.DefaultRoomName
import app.content.EndedStatus
import app.content.LiveStatus
import app.content.ScheduledStatus
import app.content.RoomCardModel
import app.content.Literal
import app.content.RoomStatus
import app.content.UnknownUser

/** A URL to load, or null when it is missing or blank. */
fun imageUrlOrNull(url: String?): String? = url?.takeIf { it.isNotBlank() }

/** The room's title, or the default room name when it has none. */
fun title(inputs: RoomCardModel): RoomStatus =
    inputs.title?.takeIf { it.isNotBlank() }?.let { Literal(it) } ?: DefaultRoomName

/**
 * The host's name: the creator's, then the room maker's, then the user's full name, then the
 * creator's or maker's username; unknown when none is given.
 */
fun hostName(inputs: RoomCardModel): RoomStatus = with(inputs) {
    listOf(creatorFullName, createdByFullName, userFullName, creatorUsername, createdByUsername)
        .firstOrNull { !it.isNullOrBlank() }?.let { Literal(it) } ?: UnknownUser
}

/** The host's avatar, in the same order as [hostName]. */
fun avatarUrl(inputs: RoomCardModel): String? = with(inputs) {
    imageUrlOrNull(creatorAvatarUrl) ?: imageUrlOrNull(createdByAvatarUrl) ?: imageUrlOrNull(userAvatarUrl)
}

/** A stable, non-negative seed from the room's title that picks the card's gradient palette. */
fun paletteIndex(inputs: RoomCardModel): Int = (inputs.title ?: "").hashCode() and Int.MAX_VALUE

/** The room's state as its card shows it: live, scheduled, ended, or the server's own word. */
fun statusLabel(inputs: RoomCardModel): RoomStatus = when (inputs.status?.trim()?.lowercase()) {
    "live" -> LiveStatus
    "scheduled" -> ScheduledStatus.instance
    "ended" -> EndedStatus
    null, "" -> LiveStatus
    else -> Literal(inputs.status!!)
}
