/*
 * Draws a rounded, clickable pill that sums up a room: an avatar, the title with an optional
 * relative time, a media icon beside a status label, an optional people or views badge, and a
 * chevron. The TrendingRoom overload turns the room into a card model and passes it to the card
 * overload. The click lambda it builds still hands the original room to the caller. The card
 * overload works out the count, media type and time label, then hands the chosen count to the
 * private PeopleCount badge. The badge picks its string and icon from whether the count is live.
 */
@file:JvmName("FeaturedDiscussionPillKt")

package livestream.atoms

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.content.RoomCardModel
import app.content.MediaTypeResolver
import app.content.ParticipantCount
import app.content.RoomMediaType

import formatting.CountFormatter
import roomcard.avatarUrl
import roomcard.statusLabel
import roomcard.title

import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.core.ui.components.UserAvatar
import live.vync.core.utils.FeedDateFormatter
import live.social.features.livestream.api.TrendingRoom

@Composable
fun FeaturedDiscussionPill(room: TrendingRoom, onClick: (TrendingRoom) -> Unit, modifier: Modifier = Modifier) {
    val card = room.toCardModel()
    // The lambda captures room, so callers get back the TrendingRoom they passed in rather than
    // the converted card.
    FeaturedDiscussionPill(card, { onClick(room) }, modifier)
}

@Composable
fun FeaturedDiscussionPill(card: RoomCardModel, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colorScheme = MaterialTheme.colorScheme
    val liveLabel = statusLabel(card).resolve()
    val titleLabel = title(card).resolve()

    // Prefer the live viewer count; fall back to the total view count
    val participantCount = card.viewerCount?.takeIf { it > 0 }?.let {
        // The second argument marks the count as live, and PeopleCount uses it to choose the
        // "people here" string and the person icon.
        ParticipantCount(it, true)
    } ?: run {
        // Negative totals are clamped to 0 and then treated as absent. For example, viewerCount 0
        // with totalViews 1200 gives a non-live count of 1200, while viewerCount null with
        // totalViews -3 gives null, which hides both the divider and the badge.
        val fallback = card.totalViews.coerceAtLeast(0)
        if (fallback > 0) ParticipantCount(fallback, false) else null
    }

    // Only the Audio media type gets the mic icon; every other resolved type falls through to the
    // video drawable.
    val isAudio = MediaTypeResolver.resolveMediaType(card.type, card.format) == RoomMediaType.Audio
    // A null creation time and a blank formatted string both give null, so the " · time" suffix is
    // left out instead of showing a stray separator.
    val timeLabel = card.createdAt?.let {
        FeedDateFormatter.formatRelativeTime(LocalContext.current, it)
    }?.takeIf { it.isNotBlank() }

    // The clip comes before background and clickable so the tint and the press ripple are drawn
    // inside the circle. The padding comes after clickable, so the padded edges are part of the
    // tappable area.
    Row(
        modifier
            .height(PillHeight)
            .clip(CircleShape)
            .background(AppColors.Secondary.copy(alpha = 0.08f))
            .border(1.dp, LocalThemeColor.current, CircleShape)
            .clickable { onClick() }
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        UserAvatar(avatarUrl(card), AvatarSize)

        // weight(1f) gives the text column whatever width the avatar, badge and chevron leave
        // over. Long titles then ellipsize instead of pushing those items off the row.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, fill = false) lets the title shrink and ellipsize to make room for
                // the time suffix, but keeps a short title from stretching. This keeps the time
                // right next to the title.
                Text(
                    text = titleLabel,
                    style = AppTypography.currentTypography().bodySmall.copy(
                        fontSize = 13.sp, fontWeight = FontWeight.SemiBold
                    ),
                    color = colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f, fill = false)
                )
                timeLabel?.let{
                    Text(
                        text = " · $it",
                        style = AppTypography.currentTypography().bodySmall.copy(fontSize = 12.sp),
                        color = colorScheme.onSurfaceVariant,
                        maxLines = 1,
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both icon branches use the same 14dp size and Secondary tint so the status row
                // keeps its layout whichever media type applies.
                if (isAudio) LiveMicIcon(AppColors.Secondary, Modifier.size(14.dp)) else Image(
                    painter = painterResource(id = R.drawable.ic_video), contentDescription = null,
                    modifier = Modifier.size(14.dp), colorFilter = ColorFilter.tint(AppColors.Secondary)
                )
                Text(
                    text = liveLabel,
                    style = AppTypography.currentTypography().bodySmall.copy(
                        fontSize = 13.sp, fontWeight = FontWeight.Medium
                    ),
                    color = AppColors.Secondary, maxLines = 1, overflow = TextOverflow.Ellipsis
                )
            }
        }

        // The divider and the badge appear together, and only when a live or total count was
        // chosen above.
        if (participantCount != null) {
            Box(
                modifier = Modifier.width(1.dp).height(24.dp).background(LocalThemeColor.current)
            )
            PeopleCount(participantCount)
        }

        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
                .background(AppColors.Secondary.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(AppColors.Secondary)
            )
        }
    }
}

@Composable
private fun PeopleCount(count: ParticipantCount) {
    val isLiveCount = count.isLiveCount
    val number = count.count
    // Both branches format the number the same way; only the string resource differs.
    val label = if (isLiveCount) {
        stringResource(R.string.room_card_people_here, CountFormatter.formatCount(number))
    } else {
        stringResource(R.string.room_card_total_views, CountFormatter.formatCount(number))
    }
    Row(
        Modifier
            .clip(CircleShape)
            .background(AppColors.Secondary.copy(alpha = 0.12f))
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .clearAndSetSemantics { contentDescription = label },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(5.dp),
    ) {

        // contentDescription is null because the row's semantics already carry the label.
        Image(
            painter = painterResource(id = if (isLiveCount) R.drawable.ic_person_2 else R.drawable.ic_eye),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(AppColors.Secondary),
        )

        Text(
            text = label,
            style = AppTypography.currentTypography().bodySmall.copy(
                fontSize = 12.5.sp,
                fontWeight = FontWeight.SemiBold
            ),
            color = AppColors.Secondary,
            maxLines = 1,
        )
    }
}

/**
 * These sizes are public top-level values, used here for the pill's fixed height and the avatar
 * diameter.
 */
val PillHeight = 56.dp
val AvatarSize = 36.dp
