/*
 * Renders live-tab room entries in Compose: a compact list row, a tall hero card, and a
 * horizontally scrolling bar of filter chips. Both room views first turn the TrendingRoom into a
 * card model and ask MediaTypeResolver whether it is audio, and that single flag picks the icon,
 * the viewer wording and the action label. The hero card stacks a gradient, an optional cover
 * image, a darkening scrim and a content column, with HeroDetails drawing the lower half. The
 * chips hold no state: the selected filter comes in and taps go out through the callback.
 */
@file:JvmName("LiveTabRoomViews")

package livestream.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import live.social.R
import live.vync.core.components.RoomLevelBadge
import live.vync.core.components.roomLevelBorder
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.social.features.livestream.api.TrendingRoom

import app.content.LiveFilter
import app.content.MediaTypeResolver
import app.content.RoomCardModel
import app.content.RoomMediaType

import roomcard.avatarUrl
import roomcard.hostName
import roomcard.imageUrlOrNull
import roomcard.paletteIndex
import roomcard.title

/**
 * Shared by the outer hero Box and its inner Column, so the column's SpaceBetween spreads over at
 * least the same height as the card.
 */
private val HeroCardHeight = 236.dp
/**
 * Used for both the clip and the optional level border, so the outline follows the same rounded
 * corners as the content.
 */
private val HeroCardShape = RoundedCornerShape(20.dp)

@Composable
fun LiveRoomRow(
    room: TrendingRoom,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Not wrapped in remember, so the conversion and the media-type check below run again on every
    // recomposition of this row.
    val inputs = room.toCardModel()
    val isAudio = MediaTypeResolver.resolveMediaType(inputs.type, inputs.format) == RoomMediaType.Audio
    // Null for a missing, zero or negative count; for example a count of 0 leaves the subtitle as
    // the bare host name with no separator.
    val viewers = inputs.viewerCount?.takeIf { it > 0 }
    // Host name first, then, only when viewers is set, a middle-dot separator and the listening or
    // watching string formatted with the count.
    val subtitle = buildString {
        append(hostName(inputs).resolve())
        viewers?.let {
            append(" · ")
            append(
                if (isAudio) stringResource(R.string.room_card_listening, it)
                else stringResource(R.string.room_card_watching, it),
            )
        }
    }
    // Clickable comes before padding, so the 12dp padded margin is part of the tap target.
    Row(
        modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed 52dp slot: a 2dp ring on the full size, a 44dp centred avatar leaving a 4dp gap
        // inside the slot edge, and a 20dp media badge overlapping the bottom-end corner.
        Box(Modifier.size(52.dp)) {
            Box(
                Modifier
                    .fillMaxSize()
                    .border(2.dp, PillBackground, CircleShape),
            )
            UserAvatar(avatarUrl(inputs), 44.dp, Modifier.align(Alignment.Center))
            // The clip, background, padding, clip, background chain gives a 20dp circle in the
            // screen background colour with a 16dp dark circle inside, so the badge gets a thin
            // cut-out ring against the avatar.
            Box(
                Modifier
                    .align(Alignment.BottomEnd)
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF191015)),
                contentAlignment = Alignment.Center,
            ) {
                // Both icons are 10dp white with no content description, so they are treated as
                // decorative; the audio or video meaning is also carried by the action label text.
                if (isAudio) {
                    LiveMicIcon(tint = Color.White, modifier = Modifier.size(10.dp))
                } else {
                    Icon(
                        imageVector = Icons.Filled.Videocam,
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier.size(10.dp),
                    )
                }
            }
        }
        Spacer(Modifier.width(12.dp))
        // Weight 1f takes whatever width the avatar slot and the action label leave, so long
        // titles and subtitles ellipsize on one line instead of pushing those aside.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(
                title(inputs).resolve(),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(Modifier.width(12.dp))
        // Only a styled label with no click handler of its own; tapping it falls through to the
        // row's onClick.
        Text(
            if (isAudio) stringResource(R.string.live_join) else stringResource(R.string.live_watch),
            style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.primary,
            modifier = Modifier
                .clip(RoundedCornerShape(17.dp))
                .border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(17.dp))
                .padding(horizontal = 16.dp, vertical = 7.dp),
        )
    }
}

@Composable
fun LiveHeroCard(
    room: TrendingRoom,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val inputs = room.toCardModel()
    val isAudio = MediaTypeResolver.resolveMediaType(inputs.type, inputs.format) == RoomMediaType.Audio
    // The modulo wraps the index into the palette list, so an index of 7 with 5 palettes picks
    // palette 2.
    val background = GradientPalettes[paletteIndex(inputs) % GradientPalettes.size]
    // The cover wins, the poster is the fallback, and null for both leaves just the gradient
    // showing.
    val media = imageUrlOrNull(inputs.coverUrl) ?: imageUrlOrNull(inputs.posterUrl)
    // A null result adds an empty Modifier in the chain below, so cards without a level border get
    // no outline at all.
    val levelBorder = roomLevelBorder(inputs.hostLevel, inputs.hostBadgeTier)
    Box(
        modifier
            .fillMaxWidth()
            .heightIn(min = HeroCardHeight)
            .clip(HeroCardShape)
            .then(levelBorder?.let { Modifier.border(it, HeroCardShape) } ?: Modifier)
            .background(Brush.linearGradient(background))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // The image uses matchParentSize, so it never changes the card's size, and Crop fills the
        // whole card area.
        if (media != null) {
            AsyncImage(
                model = media,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // Scrim over the image: 25% black at the top fading out by 30%, clear until 50%, then
        // darkening to 78% black at the bottom, where the white title and button sit.
        Box(
            Modifier
                .matchParentSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Black.copy(alpha = 0.25f),
                        0.3f to Color.Transparent,
                        0.5f to Color.Transparent,
                        1f to Color.Black.copy(alpha = 0.78f),
                    ),
                ),
        )
        // SpaceBetween pins the pill row to the top and the details to the bottom; if the details
        // need more than the minimum height the card grows with them.
        Column(
            Modifier
                .fillMaxWidth()
                .heightIn(min = HeroCardHeight)
                .padding(14.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LivePill()
                // Same positive-count rule as the list row; without a count the pill row holds
                // only the live pill on the left.
                inputs.viewerCount?.takeIf { it > 0 }?.let { ViewerPill(it, listening = isAudio) }
            }
            HeroDetails(
                inputs = inputs,
                isAudio = isAudio,
                modifier = Modifier.padding(top = 12.dp),
            )
        }
    }
}

/**
 * Lower block of the hero card: up to two lines of bold title, a host line with a 28dp
 * white-ringed avatar, the host name and a level badge, then a full-width white action label,
 * spaced 10dp apart. It reads only the passed card model and audio flag, and like the row's label
 * the button has no click handler, so taps reach the card's onClick.
 */
@Composable
private fun HeroDetails(
    inputs: RoomCardModel,
    isAudio: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title(inputs).resolve(),
            color = Color.White,
            style = AppTypography.titleLarge.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            UserAvatar(
                avatarUrl = avatarUrl(inputs),
                size = 28.dp,
                modifier = Modifier.border(1.5.dp, Color.White, CircleShape),
                contentDescription = stringResource(R.string.room_card_host_avatar),
            )
            Spacer(Modifier.width(8.dp))
            // Weight with fill false lets the name shrink and ellipsize when space runs out but
            // not stretch, so the badge stays right after the name.
            Text(
                text = hostName(inputs).resolve(),
                color = Color.White.copy(alpha = 0.88f),
                style = AppTypography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f, fill = false),
            )
            RoomLevelBadge(
                inputs.hostLevel,
                inputs.hostBadgeTier,
                modifier = Modifier.padding(start = 8.dp),
                size = 16.dp,
            )
        }
        // Audio rooms get the join-and-listen text, others the same watch text as the list row.
        Text(
            if (isAudio) stringResource(R.string.live_join_and_listen) else stringResource(R.string.live_watch),
            style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Bold),
            color = Color(0xFF191015),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White)
                .padding(vertical = 10.dp),
        )
    }
}

/**
 * Stateless filter bar: draws one chip per filter with the given one highlighted and reports taps
 * through onFilterSelected, leaving the caller to store the choice and redraw.
 */
@Composable
fun LiveFilterChips(
    selectedFilter: LiveFilter,
    onFilterSelected: (LiveFilter) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp),
) {
    // Scroll comes before padding, so the content padding scrolls along with the chips instead of
    // staying fixed at the edges.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Chips follow the enum's declaration order, and the when has no else branch, so a new
        // LiveFilter entry will not compile until it gets a label here.
        LiveFilter.entries.forEach { filter ->
            val selected = filter == selectedFilter
            val label = when (filter) {
                LiveFilter.All -> R.string.live_filter_all
                LiveFilter.Audio -> R.string.live_filter_audio
                LiveFilter.Video -> R.string.live_filter_video
                // Upcoming borrows the section heading string rather than a dedicated filter
                // label.
                LiveFilter.Upcoming -> R.string.live_section_upcoming
            }
            // Selected chips are filled with the primary colour, others only outlined; selectable
            // with Role.Tab exposes the selection state to accessibility, and tapping the already
            // selected chip still calls the callback with it.
            Text(
                text = stringResource(label),
                style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                color = if (selected) MaterialTheme.colorScheme.onPrimary
                else MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .clip(RoundedCornerShape(17.dp))
                    .then(
                        if (selected) Modifier.background(MaterialTheme.colorScheme.primary)
                        else Modifier.border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(17.dp)),
                    )
                    .selectable(
                        selected = selected,
                        role = Role.Tab,
                        onClick = { onFilterSelected(filter) },
                    )
                    .padding(horizontal = 14.dp, vertical = 8.dp),
            )
        }
    }
}
