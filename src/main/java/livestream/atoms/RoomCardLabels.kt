package livestream.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import content.AuthResult
import content.ApplicationComponent
import content.BubbleGeometry
import content.ColorSemanticsHandler
import app.content.Inputs
import app.content.Literal
import app.content.RoomStatus
import app.content.ScheduledStatus
import live.social.R
import live.social.features.livestream.api.TrendingRoom

/**
 * Maps a [TrendingRoom] into the [Inputs] the card atoms render from.
 */
fun TrendingRoom.toCardModel(): Inputs = Inputs(
    title = title,
    description = description,
    status = status,
    coverUrl = null,
    roomType = type,
    format = format,

    creatorName = creator?.fullName,
    creatorUsername = creator?.username,
    creatorAvatarUrl = creator?.avatarUrl,

    createdByName = this.createdBy?.fullName,
    createdByUsername = this.createdBy?.username,
    createdByAvatarUrl = this.createdBy?.avatarUrl,

    userName = this.userFullName,
    userAvatarUrl = this.userAvatarUrl,

    posterUrl = posterUrl,
    coverArtUrl = coverUrl,

    liveBadgeCount = currentParticipantCount,
    scheduledStartAt = createdAt,

    participantCount = stats?.totalViews ?: 0,
    // Level and badge tier are hidden for anonymous rooms.
    hostLevel = if (isAnonymous) null else hostLevel,
    hostBadgeTier = if (isAnonymous) null else hostBadgeTier,
)

/** Resolves a label to its display text; string resources need a Composable context. */
@Composable
fun RoomStatus.resolve(): String = when (this) {
    is Literal -> this.value
    // The when has no else branch, so every RoomStatus case must be listed; a new case fails to
    // compile until it is mapped here.
    ColorSemanticsHandler -> stringResource(
        R.string.room_card_unknown_user,
    )

    // These cases carry no text of their own and read fixed string resources, so they follow the
    // device locale.
    AuthResult -> stringResource(R.string.room_card_default_room_name)
    ApplicationComponent -> stringResource(R.string.room_card_status_live)
    ScheduledStatus -> stringResource(R.string.room_card_status_scheduled)
    BubbleGeometry -> stringResource(R.string.room_card_status_ended)
}
