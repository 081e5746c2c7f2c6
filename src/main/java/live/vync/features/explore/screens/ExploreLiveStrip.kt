/*
 * Draws a tappable rounded card that summarizes live rooms. The card shows an overlapping stack of
 * up to four creator avatars, a pluralized room count, a second line with either a pluralized
 * total participant count or a hint, and a trailing arrow. The room list drives everything: its
 * size sets the stack width and the room count text, and the clamped sum of participant counts
 * chooses the second line. Each avatar image is picked through a fallback chain over the room's
 * card model.
 */
package live.vync.features.explore.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.core.ui.components.UserAvatar
import live.social.features.livestream.api.TrendingRoom
import livestream.atoms.toCardModel
import textutil.nonBlankOrNull

/**
 * Red used for the ring drawn around each stacked avatar.
 */
private val BorderColor = Color(0xFFF03B3B)

/**
 * Compact live entry strip: stacked avatars of up to four live rooms, the room count and
 * the total participant count. Renders nothing when [rooms] is empty.
 */
@Composable
fun ExploreLiveStrip(
    rooms: List<TrendingRoom>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The early return means an empty list emits no layout at all, so no border or padding is
    // drawn for it.
    if (rooms.isEmpty()) return

    // Negative participant counts are clamped to zero before summing; for counts 5, -1 and 3 the
    // total is 8.
    val totalParticipants = rooms.sumOf { it.currentParticipantCount.coerceAtLeast(0) }
    val shape = RoundedCornerShape(16.dp)
    val stackBg = MaterialTheme.colorScheme.background
    // Only the first four rooms get avatars, but the count text below still uses the full list
    // size.
    val visibleRooms = rooms.take(4)

    // The outer padding comes before clip and border, so the margin stays outside the card.
    // Placing clickable after clip keeps the tap ripple inside the rounded shape, and the last
    // padding spaces the content inside the border.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = 4.dp, bottom = 8.dp)
            .clip(shape)
            .border(1.dp, LocalThemeColor.current, shape)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Each avatar sits 28dp after the previous one and the last needs 40dp, so four rooms give
        // 3 × 28 + 40 = 124dp and one room gives 40dp. Because of the early return, the list is
        // never empty here, so the width never drops below 40dp.
        Box(modifier = Modifier.width(((visibleRooms.size - 1) * 28 + 40).dp)) {
            visibleRooms.forEachIndexed { index, room ->
                val uiModel = room.toCardModel()
                // Prefers the creator avatar, then the created-by avatar, then the user avatar,
                // skipping blank values; when all three are blank the avatar receives null.
                val avatarUrl = uiModel.creatorAvatarUrl.nonBlankOrNull()
                    ?: uiModel.createdByAvatarUrl.nonBlankOrNull()
                    ?: uiModel.userAvatarUrl.nonBlankOrNull()
                // Avatars overlap because the 28dp step is smaller than the 34dp avatar size, and
                // later indices draw on top. The background fill, 2dp ring and 3dp inner padding
                // separate each avatar from the one beneath it.
                UserAvatar(
                    avatarUrl = avatarUrl,
                    size = 34.dp,
                    modifier = Modifier
                        .offset(x = (index * 28).dp)
                        .background(stackBg, CircleShape)
                        .border(2.dp, BorderColor, CircleShape)
                        .padding(3.dp),
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // The weight lets the text column take the remaining width, which keeps the arrow at the
        // end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The room count is passed both as the plural selector and as the format argument.
            Text(
                text = pluralStringResource(R.plurals.explore_live_strip_rooms, rooms.size, rooms.size),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
            )
            // When no participants are counted (all counts zero or negative), a hint string
            // replaces the people count.
            val sub = if (totalParticipants > 0) {
                pluralStringResource(R.plurals.explore_live_strip_people, totalParticipants, totalParticipants)
            } else {
                stringResource(R.string.explore_live_strip_hint)
            }
            Text(
                text = sub,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.bodySmall,
            )
        }
        // A null content description marks the arrow as decorative, since the whole row carries
        // the click.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
