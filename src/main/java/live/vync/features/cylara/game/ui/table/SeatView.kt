package live.vync.features.cylara.game.ui.table

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import kotlinx.coroutines.delay

import kotlin.math.ceil

import live.social.R
import live.vync.core.theme.AppColors
import live.vync.features.cylara.models.AudioParticipantInfo

import app.core.PlayerColor
import cards.compose.CardPalette

/** Base avatar size of a seat, scaled by the seat's `level`. */
private val seatSize = 40.dp
/** The name strip and card-count row are at most this many times the seat width. */
private val cardWidthFactor = 1.8f
internal val thinBorderWidth = 2.dp
private val greenRingWidth = 2.5.dp
private val glowRingWidth = 3.dp
/** Base size of the bot and countdown badges, scaled by the seat's `level`. */
private val badgeSize = 15.dp

/**
 * Renders a single participant seat for the card table: the avatar with its overlay rings and
 * badges, the seat name below it and the seat's card count.
 *
 *  - Turn: the turn ring around the avatar, draining while a countdown is pending.
 *  - Speaking: a static green ring.
 *  - Seats without the turn are drawn at opacity 0.55.
 */
@Composable
fun SeatView(
    info: AudioParticipantInfo?,
    name: String,
    seatIndex: Int,
    muted: Boolean,
    speaking: Boolean,
    level: Float,
    description: String,
    modifier: Modifier = Modifier,
    isBot: Boolean = false,
    countdown: Countdown? = null,
    avatarModifier: Modifier = Modifier,
    glowing: Boolean = false,
) {
    // level scales the whole seat; level 1.5 gives a 60 dp avatar and a 108 dp maximum name width.
    val size = seatSize * level
    Column(
        modifier = modifier
            // Only the seat whose turn it is stays at full opacity.
            .alpha(if (muted) 1f else 0.55f)
            .semantics(mergeDescendants = true) { contentDescription = description },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SeatAvatar(
            info = info, size = size, isBot = isBot, muted = muted,
            speaking = speaking, countdown = countdown, level = level,
            glowing = glowing, modifier = avatarModifier,
        )
        // Seat name below avatar.
        Text(
            text = name,
            color = Color.LightGray.copy(alpha = 0.8f),
            style = TextStyle(fontSize = 11.sp),
            textAlign = TextAlign.Center,
            maxLines = 2,
            modifier = Modifier.widthIn(max = seatSize * cardWidthFactor * level),
        )
        CardCountRow(seatIndex, level)
    }
}

@Composable private fun SeatAvatar(
    info: AudioParticipantInfo?,
    size: Dp,
    isBot: Boolean,
    muted: Boolean,
    speaking: Boolean,
    countdown: Countdown?,
    level: Float,
    glowing: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Children stack in call order, so later layers draw on top: avatar, turn ring, speaking ring,
    // glow ring, then badges.
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        Box(
            modifier = if (isBot) Modifier.size(size).drawWithContent {
                // Content first, then the tint, so the tint blends over the avatar rather than
                // under it.
                drawContent()
                // Cosmetic tint over bot avatars.
                drawRect(color = Color.Magenta.copy(alpha = 0.25f), blendMode = BlendMode.Softlight)
            } else {
                Modifier.size(size)
            },
            contentAlignment = Alignment.TopStart,
        ) {
            // The avatar itself, or a tinted placeholder disc when there is no avatar URL.
            val avatarUrl = info?.avatarUrl
            // Null info and an empty URL both fall back to the placeholder disc.
            if (avatarUrl.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .size(size)
                        .background(CardPalette.factionColor(PlayerColor.UNKNOWN).copy(alpha = 0.3f), CircleShape),
                )
            } else {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(avatarUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(size)
                        .clip(CircleShape)
                        .background(Color.DarkGray),
                )
            }
        }

        // Overlay layers.
        TurnRing(
            muted = muted, countdown = countdown, size = size,
        )

        // Speaking ring.
        if (speaking) {
            // requiredSize lets the ring be 8 dp wider than the avatar box, overflowing it by 4 dp
            // on each side instead of being clamped to the parent's size.
            Box(
                modifier = Modifier
                    .requiredSize(size + 8.dp)
                    .border(greenRingWidth, CardPalette.factionColor(PlayerColor.GREEN), CircleShape),
            )
        }

        if (glowing) {
            GlowRing(size = size)
        }

        if (isBot) {
            BotBadge(
                level = level,
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }

        // Same condition as the draining arc in TurnRing, so the badge shows only while that arc
        // does.
        if (muted && countdown != null) {
            CountdownBadge(
                countdown = countdown,
                level = level,
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
    }
}

/**
 * The per-seat turn ring. While a countdown is pending the ring is an arc whose sweep tracks the
 * remaining fraction of the countdown window, re-read from the wall clock every second; otherwise a
 * plain ring is drawn for the seat whose turn it is.
 *
 * @param muted Whether it is this seat's turn.
 * @param countdown The pending turn-timeout deadline, or null for no active timer.
 * @param size Seat avatar size.
 */
@Composable private fun TurnRing(muted: Boolean, countdown: Countdown?, size: Dp) {
    val ringColor = CardPalette.factionColor(PlayerColor.WILD)
    if (muted && countdown != null) {
        // Seeded with the current time so the first frame is right before the first tick.
        var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
        // Keyed on countdown, so a new deadline restarts the tick loop; the loop ends only when
        // the effect leaves composition. Ticking once a second moves the sweep in one-second
        // steps.
        LaunchedEffect(countdown) {
            while (true) {
                now = System.currentTimeMillis()
                delay(1000L)
            }
        }
        // A non-positive duration would divide by zero or flip the sign, so the ring then stays
        // full. For example, expiresAtEpochMs − now = 7500 with durationMs 15000 gives fraction
        // 0.5, a 180° sweep; past the deadline the fraction clamps to 0 and no arc shows.
        val fraction = if (countdown.durationMs <= 0L) {
            1.0
        } else {
            ((countdown.expiresAtEpochMs - now).toDouble() / countdown.durationMs).coerceIn(0.0, 1.0)
        }
        Canvas(modifier = Modifier.size(size)) {
            // Arc drains clockwise from the top as the remaining time runs out.
            drawArc(
                color = ringColor,
                startAngle = -90f,
                sweepAngle = (fraction * 360.0).toFloat(),
                useCenter = false,
                style = Stroke(width = thinBorderWidth.toPx()),
            )
        }
    } else {
        // Draws nothing when muted is false.
        Canvas(modifier = Modifier.size(size)) {
            if (muted) {
                drawCircle(color = ringColor, style = Stroke(width = thinBorderWidth.toPx()))
            }
        }
    }
}

@Composable private fun BotBadge(level: Float, modifier: Modifier = Modifier) {
    // The icon inside is half the badge size, so at level 1 it is 7.5 dp.
    val size = badgeSize * level
    Box(
        modifier = modifier
            .size(size)
            .background(CardPalette.factionColor(PlayerColor.YELLOW), CircleShape)
            .border(1.dp, CardPalette.backgroundColor, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.card_back),
            contentDescription = null,
            modifier = Modifier.size(size * 0.5f),
            colorFilter = ColorFilter.tint(CardPalette.backgroundColor),
        )
    }
}

/**
 * The countdown badge: the whole seconds left until the countdown expires, re-derived from the
 * wall clock every second. Drawn as a small colored disc.
 */
@Composable private fun CountdownBadge(countdown: Countdown, level: Float, modifier: Modifier = Modifier) {
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    // This clock runs apart from the one in TurnRing, so the badge and the arc may tick out of
    // step by under a second.
    LaunchedEffect(countdown) {
        while (true) {
            now = System.currentTimeMillis()
            delay(1000L)
        }
    }
    val remainingMs = countdown.expiresAtEpochMs - now
    // ceil rounds partial seconds up: 4001 ms shows "5" and 4000 ms shows "4"; once expired,
    // negative remainders clamp to "0".
    val remainingSeconds = ceil(remainingMs / 1000.0).toInt().coerceAtLeast(0)
    Box(
        modifier = modifier
            .size(badgeSize * level)
            .background(CardPalette.factionColor(PlayerColor.WILD), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The font scales with level: 9 sp at level 1, 13.5 sp at level 1.5.
        Text(
            text = remainingSeconds.toString(),
            color = CardPalette.backgroundColor,
            style = TextStyle(fontSize = (9f * level).sp),
            fontWeight = FontWeight.Bold,
        )
    }
}

/** A ring around the seat's avatar whose alpha pulses in the wild accent color. */
@Composable private fun GlowRing(size: Dp) {
    val transition = rememberInfiniteTransition(label = "seatGlow")
    // Each direction takes 260 ms, so one full dim-bright-dim pulse lasts 520 ms.
    val glowAlpha by transition.animateFloat(
        initialValue = 0.35f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 260),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "seatGlowAlpha",
    )
    val ringColor = CardPalette.factionColor(PlayerColor.WILD).copy(alpha = glowAlpha)
    // 12 dp larger than the avatar, so it sits outside the 8 dp speaking ring.
    Box(modifier = Modifier.requiredSize(size + 12.dp).border(glowRingWidth, ringColor, CircleShape))
}

/** Number of cards held by the seat, with a card-stack glyph when there is at least one. */
@Composable private fun CardCountRow(count: Int, level: Float) {
    Row(
        modifier = Modifier.widthIn(max = seatSize * cardWidthFactor * level),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp * level),
    ) {
        // With zero, only the text is shown, without the glyph.
        if (count > 0) {
            CardStackGlyph(level)
        }
        // The plural resource picks the quantity form from count, and count also fills the format
        // argument.
        val resources = LocalContext.current.resources
        Text(
            text = resources.getQuantityString(
                R.plurals.cylara_cards_seat_card_count,
                count,
                count,
            ),
            color = Color.LightGray.copy(alpha = 0.8f),
            style = TextStyle(fontSize = 10.sp),
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
    }
}

/** Three small card shapes fanned out around the center. */
@Composable private fun CardStackGlyph(level: Float) {
    Box(modifier = Modifier.size(17.dp * level, 15.dp * level)) {
        // index − 1 gives −1, 0, 1: the cards sit 2.5 dp × level left, center and right, rotated
        // −11°, 0° and 11°, with border alpha 0.35, 0.6 and 0.85; the last one drawn is on top.
        repeat(3) { index ->
            Box(
                modifier = Modifier
                    .size(9.dp * level, 13.dp * level)
                    .align(Alignment.Center)
                    .offset(((index - 1).toFloat() * 2.5f).dp * level, 0.dp)
                    .rotate((index - 1).toFloat() * 11f)
                    .background(CardPalette.backgroundColor, RoundedCornerShape(2.dp * level))
                    .border(
                        width = 1.dp,
                        color = AppColors.Secondary.copy(alpha = 0.35f + index * 0.25f),
                        shape = RoundedCornerShape(2.dp * level),
                    ),
            )
        }
    }
}
