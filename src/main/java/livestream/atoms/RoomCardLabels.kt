package livestream.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.content.DefaultRoomName
import app.content.EndedStatus
import app.content.RoomCardModel
import app.content.Literal
import app.content.RoomStatus
import app.content.LiveStatus
import app.content.ScheduledStatus
import app.content.UnknownUser
import live.social.R
import live.social.features.livestream.api.TrendingRoom

/**
 * Maps a [TrendingRoom] into the [RoomCardModel] the card atoms render from.
 */
fun TrendingRoom.toCardModel(): RoomCardModel = RoomCardModel(
    title = title,
    description = description,
    status = status,
    isLive = null,
    type = type,
    format = format,

    creatorFullName = creator?.fullName,
    creatorUsername = creator?.username,
    creatorAvatarUrl = creator?.avatarUrl,

    createdByFullName = this.createdBy?.fullName,
    createdByUsername = this.createdBy?.username,
    createdByAvatarUrl = this.createdBy?.avatarUrl,

    userFullName = this.userFullName,
    userAvatarUrl = this.userAvatarUrl,

    posterUrl = posterUrl,
    coverUrl = coverUrl,

    viewerCount = currentParticipantCount,
    createdAt = createdAt,

    totalViews = stats?.totalViews ?: 0,
    // Level and badge tier are hidden for anonymous rooms.
    hostLevel = if (isAnonymous) null else hostLevel,
    hostBadgeTier = if (isAnonymous) null else hostBadgeTier,
)

/** Resolves a label to its display text; string resources need a Composable context. */
@Composable
fun RoomStatus.resolve(): String = when (this) {
    is Literal -> this.value
    // Every fixed RoomStatus case is listed; any other status shows its own name.
    UnknownUser -> stringResource(
        R.string.room_card_unknown_user,
    )

    // These cases carry no text of their own and read fixed string resources, so they follow the
    // device locale.
    DefaultRoomName -> stringResource(R.string.room_card_default_room_name)
    LiveStatus -> stringResource(R.string.room_card_status_live)
    is ScheduledStatus -> stringResource(R.string.room_card_status_scheduled)
    EndedStatus -> stringResource(R.string.room_card_status_ended)
    else -> toString()
}
