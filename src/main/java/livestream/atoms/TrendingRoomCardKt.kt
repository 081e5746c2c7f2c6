/*
 * Draws a fixed-width, rounded room card with a 16:9 header. RoomCard uses MediaHeader for the
 * poster or cover image, or ArtHeader for a palette gradient when neither yields a URL. It then
 * applies the host-level border and the optional click, and adds a surface body only for scheduled
 * cards or when caller content is given. The ChipLabel decides the overlays: a LiveChip brings the
 * pulsing LivePill, an optional ViewerPill and the title and host over the header. A
 * ScheduledDateChip brings a DateChip, dims the image and moves the title into the body.
 * TrendingRoomCard feeds a TrendingRoom through this path as a live card.
 */
@file:JvmName("TrendingRoomCardKt")

package livestream.atoms

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import java.util.Locale
import live.social.R
import live.vync.core.components.RoomLevelBadge
import live.vync.core.components.roomLevelBorder
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.social.features.livestream.api.TrendingRoom
import app.content.RoomCardModel
import app.content.MediaTypeResolver
import app.content.RoomMediaType
import shapes.squircleClip
import roomcard.avatarUrl
import roomcard.hostName
import roomcard.imageUrlOrNull
import roomcard.paletteIndex
import roomcard.title

@Composable
fun RoomCard(inputs: RoomCardModel, badge: ChipLabel, onClick: (() -> Unit)?, modifier: Modifier = Modifier, content: (@Composable() () -> Unit)? = null) {
  // The poster wins over the cover; the cover is tried only when imageUrlOrNull rejects the
  // poster, and a null result sends the card to the gradient ArtHeader.
  val imageUrl: String? = imageUrlOrNull(inputs.posterUrl) ?: imageUrlOrNull(inputs.coverUrl)
  val levelBorder = roomLevelBorder(inputs.hostLevel, inputs.hostBadgeTier)
  // Order matters here: clip comes before the border and background so both follow the rounded
  // CardShape, and the surface fill is added only for the gradient case where no image covers the
  // header.
  val framedModifier = modifier
      .width(CardWidth)
      .clip(CardShape)
      .then(levelBorder?.let { stroke -> Modifier.testTag("room_level_frame").border(stroke, CardShape) } ?: Modifier)
      .then(if (imageUrl == null) Modifier.background(MaterialTheme.colorScheme.surface) else Modifier)
  // Clickable is chained after the clip, so its press feedback stays inside the rounded shape; a
  // null onClick leaves the card non-interactive.
  val finalModifier = if (onClick != null) framedModifier.clickable(onClick = onClick) else framedModifier
  Column(modifier = finalModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    if (imageUrl != null) {
      MediaHeader(inputs, imageUrl, badge)
    } else {
      ArtHeader(inputs, badge)
    }
    val isDate = badge is ScheduledDateChip
    // A live card with no content has no body at all, so the card is only the header, e.g. 240 dp
    // wide and 135 dp tall.
    val showBody = isDate || content != null
    if (showBody) {
      Column(
          modifier = Modifier
              .fillMaxWidth()
              .background(MaterialTheme.colorScheme.surface)
              .padding(horizontal = 12.dp, vertical = 10.dp),
          verticalArrangement = Arrangement.spacedBy(8.dp),
          horizontalAlignment = Alignment.Start) {
        // For scheduled cards the title lives here, because MediaHeader and ArtHeader overlay the
        // title only for live cards.
        if (isDate) {
          Text(
              text = title(inputs).resolve(),
              color = MaterialTheme.colorScheme.onSurface,
              overflow = TextOverflow.Ellipsis,
              maxLines = 2,
              style = AppTypography.currentTypography().bodyLarge.copy(fontWeight = FontWeight.SemiBold))
        }
        // The type is tested again instead of reusing isDate so Kotlin smart-casts badge and
        // startsIn can be read; a blank startsIn shows no line.
        if (badge is ScheduledDateChip && badge.startsIn.isNotBlank()) {
          Text(
              text = badge.startsIn,
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              style = AppTypography.currentTypography().bodySmall)
        }
        // Caller content is drawn last, below the title and start time, inside the same 8 dp
        // spaced column.
        content?.invoke()
      }
    }
  }
}

@Composable
fun LivePill(modifier: Modifier = Modifier) {
  // The dot's alpha runs from 1 to 0.35 over 800 ms and back, so one full pulse takes 1.6 s and
  // repeats while the pill is composed.
  val infinite = rememberInfiniteTransition(label = "live")
  val dotAlpha by infinite.animateFloat(initialValue = 1f, targetValue = 0.35f,
      animationSpec = infiniteRepeatable(tween(durationMillis = 800), RepeatMode.Reverse), label = "live-dot")
  Row(
      modifier = modifier
          .squircleClip(5.dp)
          .background(LiveRed)
          .padding(horizontal = 7.dp, vertical = 4.dp),
      horizontalArrangement = Arrangement.spacedBy(5.dp),
      verticalAlignment = Alignment.CenterVertically) {
    Box(modifier = Modifier.size(6.dp).alpha(dotAlpha).background(Color.White, CircleShape))
    // Locale.ROOT keeps the uppercasing the same on every device locale instead of applying
    // locale-specific case rules.
    Text(
        text = stringResource(R.string.room_card_status_live).uppercase(Locale.ROOT),
        color = Color.White,
        style = AppTypography.currentTypography().labelSmall.copy(fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.9.sp))
  }
}

@Composable
private fun MediaHeader(inputs: RoomCardModel, imageUrl: String, badge: ChipLabel) {
  Box(modifier = Modifier.fillMaxWidth().aspectRatio(AspectRatio), contentAlignment = Alignment.TopStart) {
    val isDate = badge is ScheduledDateChip
    // Scheduled cards show the image at 55% opacity so the date chip and the card frame stand out
    // against it.
    val imageModifier = Modifier.fillMaxSize().then(if (isDate) Modifier.alpha(0.55f) else Modifier)
    AsyncImage(model = imageUrl, contentDescription = null, modifier = imageModifier, contentScale = ContentScale.Crop)
    val isLive = badge is LiveChip
    if (isLive) {
      // The scrim stays clear for the top 45%, then darkens to 55% black at 72% and 86% at the
      // bottom, behind the white title and host text.
      Box(
          modifier = Modifier
              .fillMaxSize()
              .background(Brush.verticalGradient(0f to Color.Transparent, 0.45f to Color.Transparent, 0.72f to Color.Black.copy(alpha = 0.55f), 1f to Color.Black.copy(alpha = 0.86f))))
    }
    // SpaceBetween pushes the first chip to the left edge and the viewer pill to the right edge of
    // the top row.
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
      when (badge) {
        is LiveChip -> {
          LivePill()
          // The viewer pill appears only when LiveChip carries a count; audio rooms, as
          // MediaTypeResolver reports them, read "listening" instead of "watching".
          badge.viewers?.let { viewers -> ViewerPill(viewers, MediaTypeResolver.resolveMediaType(inputs.type, inputs.format) == RoomMediaType.Audio) }
        }
        is ScheduledDateChip -> DateChip(badge.dateChip)
      }
    }
    if (isLive) {
      Column(
          modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(start = 10.dp, end = 10.dp, bottom = 9.dp),
          verticalArrangement = Arrangement.spacedBy(6.dp),
          horizontalAlignment = Alignment.Start) {
        Text(
            text = title(inputs).resolve(),
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.currentTypography().bodyLarge.copy(fontWeight = FontWeight.SemiBold))
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
          UserAvatar(avatarUrl = avatarUrl(inputs), size = 20.dp, contentDescription = stringResource(R.string.room_card_host_avatar))
          Spacer(Modifier.width(6.dp))
          // The weighted host name takes the leftover width and ellipsizes, so the level badge
          // after it is never pushed off the row.
          Text(
              text = hostName(inputs).resolve(),
              color = Color.White.copy(alpha = 0.82f),
              overflow = TextOverflow.Ellipsis,
              maxLines = 1,
              modifier = Modifier.weight(1f),
              style = AppTypography.currentTypography().bodySmall)
          RoomLevelBadge(inputs.hostLevel, inputs.hostBadgeTier, modifier = Modifier.padding(start = 6.dp), size = 16.dp)
        }
      }
    }
  }
}

@Composable
private fun ArtHeader(inputs: RoomCardModel, badge: ChipLabel) {
  // The room's seed picks one of the fixed gradient palettes
  val seed = paletteIndex(inputs)
  // The modulo wraps the seed onto the six palettes, e.g. seed 8 gives 8 % 6 = 2, the third pair.
  val palette = GradientPalettes[seed % GradientPalettes.size]
  val isAudio = MediaTypeResolver.resolveMediaType(inputs.type, inputs.format) == RoomMediaType.Audio
  Box(modifier = Modifier.fillMaxWidth().aspectRatio(AspectRatio).background(Brush.linearGradient(palette)), contentAlignment = Alignment.TopStart) {
    // This bottom scrim is lighter than MediaHeader's, clear for the top 35% and reaching 50%
    // black at the bottom.
    Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(0f to Color.Transparent, 0.35f to Color.Transparent, 1f to Color.Black.copy(alpha = 0.5f))))
    val isLive = badge is LiveChip
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
      when (badge) {
        is LiveChip -> {
          LivePill()
          badge.viewers?.let { viewers -> ViewerPill(viewers, isAudio) }
        }
        is ScheduledDateChip -> DateChip(badge.dateChip)
      }
    }
    if (isLive) {
      Row(
          modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically) {
        Box(contentAlignment = Alignment.TopStart) {
          UserAvatar(avatarUrl = avatarUrl(inputs), size = 48.dp, contentDescription = stringResource(R.string.room_card_host_avatar))
          // A small dark circle overlaps the bottom-end of the 48 dp avatar and marks the room
          // kind: a mic for audio, a camera for anything else.
          Box(modifier = Modifier.align(Alignment.BottomEnd).size(18.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.66f)), contentAlignment = Alignment.Center) {
            if (isAudio) {
              LiveMicIcon(tint = Color.White, modifier = Modifier.size(12.dp))
            } else {
              Icon(imageVector = Icons.Filled.Videocam, contentDescription = null, tint = Color.White, modifier = Modifier.size(11.dp))
            }
          }
        }
        Spacer(Modifier.width(10.dp))
        // The weight lets title and host name fill the width left after the avatar and the 10 dp
        // spacer.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp), horizontalAlignment = Alignment.Start) {
          Text(
              text = title(inputs).resolve(),
              color = Color.White,
              overflow = TextOverflow.Ellipsis,
              maxLines = 2,
              style = AppTypography.currentTypography().bodyLarge.copy(fontWeight = FontWeight.SemiBold))
          Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Text(
                text = hostName(inputs).resolve(),
                color = Color.White.copy(alpha = 0.82f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f),
                style = AppTypography.currentTypography().bodySmall)
            RoomLevelBadge(inputs.hostLevel, inputs.hostBadgeTier, modifier = Modifier.padding(start = 6.dp), size = 16.dp)
          }
        }
      }
    }
  }
}

@Composable
fun ViewerPill(count: Int, listening: Boolean = false, modifier: Modifier = Modifier) {
  Text(
      text = stringResource(if (listening) R.string.room_card_listening else R.string.room_card_watching, count),
      modifier = modifier
          .squircleClip(5.dp)
          .background(Color.Black.copy(alpha = 0.55f))
          .padding(horizontal = 7.dp, vertical = 4.dp),
      color = Color.White,
      style = AppTypography.currentTypography().labelSmall.copy(fontWeight = FontWeight.SemiBold))
}

@Composable
private fun DateChip(text: String, modifier: Modifier = Modifier) {
  // Dark text on a nearly opaque white chip keeps the date readable over the dimmed image or the
  // gradient.
  Text(
      text = text,
      modifier = modifier
          .squircleClip(5.dp)
          .background(Color.White.copy(alpha = 0.92f))
          .padding(horizontal = 7.dp, vertical = 4.dp),
      color = Color.Black.copy(alpha = 0.88f),
      style = AppTypography.currentTypography().labelSmall.copy(
          fontWeight = FontWeight.Bold,
          letterSpacing = 0.5.sp))
}

@Composable
fun TrendingRoomCard(room: TrendingRoom, onRoomClick: (TrendingRoom) -> Unit, modifier: Modifier = Modifier) {
  // The count is read from the card model, not from the room, so the pill shows whatever
  // toCardModel derives.
  val inputs = room.toCardModel()
  val count = inputs.viewerCount
  // Counts of zero or below become null, e.g. 0 gives LiveChip(null) and no viewer pill, while 12
  // shows one. The click hands back the original TrendingRoom rather than the card model.
  return RoomCard(inputs, LiveChip(count?.takeIf { it > 0 }), { onRoomClick(room) }, modifier)
}

/**
 * With the 16:9 ratio below, this width makes every header 135 dp tall.
 */
private val CardWidth = 240.dp
private val CardShape = RoundedCornerShape(16.dp)

private val AspectRatio = 16f / 9f

private val LiveRed = Color(0xFFF03B3BL)

/**
 * Each entry is a two-stop pair drawn by ArtHeader as a linear gradient from the first colour to
 * the second; ArtHeader's modulo depends on the size of this list.
 */
internal val GradientPalettes: List<List<Color>> = listOf(
    listOf(Color(0xFF3D2C8DL), Color(0xFF916BBFL)),
    listOf(Color(0xFF12343BL), Color(0xFF2D6E7EL)),
    listOf(Color(0xFF6B2737L), Color(0xFFB5546AL)),
    listOf(Color(0xFF1B3A2FL), Color(0xFF4E8D6EL)),
    listOf(Color(0xFF5B3A00L), Color(0xFFB07D2BL)),
    listOf(Color(0xFF2B2D42L), Color(0xFF6C7293L))
)
