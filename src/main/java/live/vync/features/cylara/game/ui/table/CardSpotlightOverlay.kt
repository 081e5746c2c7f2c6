/*
 * Draws a coaching spotlight over the game table by measuring its own window position and size,
 * then moving the target rectangle into its own pixel space. From that rectangle it places three
 * children as absolute offsets inside one Box: a ring, a tap hand and a text caption. The
 * caption's vertical slot comes from fixed pixel estimates rather than measured text. The hand
 * plays a Lottie asset once it has loaded and shows a pulsing icon until then; reduceMotion holds
 * either one still. Geometry is worked out in pixels and turned into Dp only for sizes.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import app.core.PlayerColor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import live.social.R
import cards.compose.CardPalette

/**
 * Overlay that spotlights one table region: a rounded ring around [rect],
 * a tap hand near it and a caption placed above or below it.
 *
 * [rect] is given in window coordinates and is translated into the
 * overlay's own space. Nothing is drawn until the overlay has been
 * measured; when [rect] is null only the caption is shown, centered.
 */
@Composable
internal fun CardSpotlightOverlay(
    kind: SpotlightKind,
    rect: Rect?,
    reduceMotion: Boolean,
    highlighted: Boolean = false,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Both values are written by onGloballyPositioned after layout, so the first composition still
    // sees Offset.Zero and Size.Zero; the state writes trigger the recomposition that actually
    // draws.
    var overlayOriginInWindow by remember { mutableStateOf(Offset.Zero) }
    var overlaySize by remember { mutableStateOf(Size.Zero) }

    Box(
        modifier =
            modifier
                .onGloballyPositioned { coordinates ->
                    overlayOriginInWindow = coordinates.positionInWindow()
                    // The layout size arrives as an IntSize and is turned into a float Size so it
                    // can be compared with Size.Zero and combined with the Rect's float edges.
                    overlaySize = coordinates.size.toSize()
                }
                .semantics { contentDescription = SPOTLIGHT_CONTENT_DESCRIPTION },
    ) {
        // Only an exact 0×0 size skips drawing; a size with one nonzero dimension still draws.
        if (overlaySize == Size.Zero) return@Box
        // For example, a window rect whose top is 300 inside an overlay whose origin is at y = 80
        // gets a local top of 220.
        val local =
            rect?.translate(-overlayOriginInWindow.x, -overlayOriginInWindow.y)
        // The caption badge may span the overlay width minus a fixed inset,
        // but never less than 1px.
        val captionMaxWidth =
            with(density) { (overlaySize.width - CAPTION_MIN_INSET).coerceAtLeast(1f).toDp() }

        // local is non-null exactly when rect is non-null.
        if (local != null) {
            // Prefer the caption above the surface; put it below only when
            // there is no room above but enough room below.
            val placement =
                when {
                    // The room needed is 44 + 12 = 56 px. With local.top = 40 and overlay height
                    // 800, the first test fails; if local.bottom = 500, then 300 ≥ 56 and the
                    // caption goes BELOW. When both tests fail it falls back to ABOVE and relies
                    // on the clamp below.
                    local.top >= CAPTION_EST_HEIGHT + CAPTION_CLEARANCE -> CaptionPlacement.ABOVE
                    overlaySize.height - local.bottom >= CAPTION_EST_HEIGHT + CAPTION_CLEARANCE -> CaptionPlacement.BELOW
                    else -> CaptionPlacement.ABOVE
                }
            val rawY =
                when (placement) {
                    // The caption's center sits 34 px above the surface top, so its estimated
                    // bottom is at top - 12. That is where the ring's outer edge also sits,
                    // because RING_MARGIN is 12 px too.
                    CaptionPlacement.ABOVE -> local.top - CAPTION_CLEARANCE - CAPTION_EST_HEIGHT / 2
                    CaptionPlacement.BELOW -> local.bottom + CAPTION_CLEARANCE + CAPTION_EST_HEIGHT / 2
                }
            // Keep the caption's center inside the overlay.
            val halfCaption = CAPTION_EST_HEIGHT / 2
            // For example, rawY = -10 becomes 22, and rawY = 790 in an 800 px overlay becomes 778.
            // If the overlay is shorter than 44 px, the outer max wins and the result is 22.
            val captionY =
                max(halfCaption, min(rawY, overlaySize.height - halfCaption))

            // Box children draw in declaration order, so the caption paints over the hand and the
            // hand paints over the ring.
            SpotlightRing(rect = local, highlighted = highlighted)
            SpotlightHand(
                rect = local,
                containerSize = overlaySize,
                reduceMotion = reduceMotion,
            )
            SpotlightCaptionLine(
                kind = kind,
                centerX = overlaySize.width / 2,
                captionY = captionY,
                maxWidth = captionMaxWidth,
            )
        } else {
            // No surface: caption only, centered in the overlay.
            SpotlightCaptionLine(
                kind = kind,
                centerX = overlaySize.width / 2,
                captionY = overlaySize.height * 0.5f,
                maxWidth = captionMaxWidth,
            )
        }
    }
}

/**
 * Draws a 2 dp bordered rounded box centered on the rect and grown by RING_MARGIN px on every
 * side. A 100×60 px rect at (50, 200) gives a 124×84 px ring at (38, 188). Full alpha is used when
 * highlighted, 0.9 otherwise.
 */
@Composable
private fun SpotlightRing(
    rect: Rect,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val wild = CardPalette.factionColor(PlayerColor.WILD)
    // Local helper that converts a pixel Float to Dp with the current density, because w and h are
    // computed in pixels but size() takes Dp.
    fun Float.dp() = with(density) { this@dp.toDp() }
    val w = RING_MARGIN * 2 + (rect.right - rect.left)
    val h = RING_MARGIN * 2 + (rect.bottom - rect.top)
    val topLeft =
        Offset(
            rect.center.x - w / 2,
            rect.center.y - h / 2,
        )
    Box(
        modifier =
            modifier
                .offset { topLeft.round() }
                .size(w.dp(), h.dp())
                .clip(RoundedCornerShape(RING_RADIUS))
                .border(
                    width = 2.dp,
                    color = wild.copy(alpha = if (highlighted) 1f else 0.9f),
                    shape = RoundedCornerShape(RING_RADIUS),
                ),
    )
}

/**
 * Places the hand so that its center sits on an anchor point. The anchor is on the surface's
 * bottom edge, 22% of the surface width right of its center, clamped away from the overlay's right
 * and bottom edges. For a rect from x 100 to 300, the anchor x is 200 + 44 = 244. At density 2 the
 * clamp limit is width - 48.
 */
@Composable
private fun SpotlightHand(
    rect: Rect,
    containerSize: Size,
    reduceMotion: Boolean,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val edgeInsetPx = with(density) { HAND_EDGE_INSET.toPx() }
    // The hand points at the surface's bottom edge, a bit right of its
    // center, kept clear of the overlay's right and bottom edges.
    val handX =
        ((rect.right - rect.left) * 0.22f + rect.center.x)
            .coerceAtMost(containerSize.width - edgeInsetPx)
    val handY = rect.bottom.coerceAtMost(containerSize.height - edgeInsetPx)
    // Half of the 30 dp hand in pixels. The offset subtracts it so the hand's center, not its
    // top-left corner, lands on the anchor.
    val halfHandPx = with(density) { (handSize / 2).toPx() }

    Box(
        modifier =
            modifier
                .offset {
                    IntOffset(
                        x = (handX - halfHandPx).roundToInt(),
                        y = (handY - halfHandPx).roundToInt(),
                    )
                },
    ) {
        LottieHandView(
            reduceMotion = reduceMotion,
        )
    }
}

/**
 * Picks the label text for the given kind and draws it as a pill-shaped badge. The badge is
 * horizontally centered on centerX and vertically centered on captionY, with its height taken as
 * the 44 px estimate.
 */
@Composable
private fun SpotlightCaptionLine(
    kind: SpotlightKind,
    centerX: Float,
    captionY: Float,
    maxWidth: Dp,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val label =
        stringResource(
            when (kind) {
                SpotlightKind.HAND -> R.string.cylara_cards_spotlight_hand
                SpotlightKind.DECK -> R.string.cylara_cards_spotlight_deck
                SpotlightKind.ONE_LEFT -> R.string.cylara_cards_spotlight_one_left
            },
        )
    val captionColor = CardPalette.factionColor(PlayerColor.WILD)
    val contentColor = CardPalette.backgroundColor

    // The badge width isn't known here, so a box of its widest extent is centered
    // on `centerX` and its estimated height on `captionY`; the badge is centered inside it.
    Box(
        contentAlignment = Alignment.TopCenter,
        modifier =
            modifier
                .offset {
                    // With overlay width W px, maxWidth is W - 48, so x = W/2 - (W - 48)/2 = 24.
                    // The box's left edge always sits half of CAPTION_MIN_INSET from the left.
                    val halfMaxWidthPx = with(density) { maxWidth.toPx() } / 2
                    IntOffset(
                        x = (centerX - halfMaxWidthPx).roundToInt(),
                        y = (captionY - CAPTION_EST_HEIGHT / 2).roundToInt(),
                    )
                }
                .width(maxWidth),
    ) {
        Text(
            text = label,
            modifier =
                Modifier
                    .widthIn(max = maxWidth)
                    .background(captionColor, CircleShape)
                    .padding(horizontal = CAPTION_H_PADDING, vertical = CAPTION_V_PADDING),
            color = contentColor,
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = CAPTION_FONT_SP.sp, fontWeight = FontWeight.SemiBold),
        )
    }
}

@Composable
private fun LottieHandView(
    reduceMotion: Boolean,
    modifier: Modifier = Modifier,
) {
    // The composition loads the asset asynchronously and is null until loading succeeds, so the
    // fallback icon shows while it loads and stays if the load fails.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(LOTTIE_ASSET_ID),
    )
    // Copying the delegated value into a local val lets the null check smart-cast it for the calls
    // below.
    val playbackComposition = composition
    if (playbackComposition == null) {
        SpotlightFallbackHand(reduceMotion = reduceMotion, modifier = modifier)
        return
    }
    // With reduceMotion the animation is paused. Because restartOnPlay is false, turning motion
    // back on resumes from the current progress instead of starting over.
    val progress by animateLottieCompositionAsState(
        composition = playbackComposition,
        iterations = LottieConstants.IterateForever,
        isPlaying = !reduceMotion,
        restartOnPlay = false,
    )
    LottieAnimation(
        composition = playbackComposition,
        progress = {
            if (reduceMotion) {
                // This is a progress fraction from 0 to 1, not a frame number, so the still pose
                // is 30% into the animation.
                REDUCED_MOTION_FRAME
            } else {
                progress
            }
        },
        modifier = modifier.size(handSize),
    )
}

@Composable
private fun SpotlightFallbackHand(
    reduceMotion: Boolean,
    modifier: Modifier = Modifier,
) {
    // Under reduceMotion the icon sits still at -4 px on both axes. Otherwise it moves linearly
    // from -4 to 4 over 650 ms and back again, so one round trip takes 1300 ms.
    val pulseOffset =
        if (reduceMotion) {
            -HAND_PULSE_PX
        } else {
            rememberInfiniteTransition(label = "spotlight_fallback_hand")
                .animateFloat(
                    initialValue = -HAND_PULSE_PX,
                    targetValue = HAND_PULSE_PX,
                    animationSpec =
                        infiniteRepeatable(
                            animation =
                                tween(
                                    durationMillis = HAND_PULSE_MS,
                                    easing = LinearEasing,
                                ),
                            repeatMode = RepeatMode.Reverse,
                        ),
                    label = "spotlight_fallback_hand_offset",
                ).value
        }
    Icon(
        imageVector = Icons.Filled.TouchApp,
        contentDescription = null,
        tint = CardPalette.factionColor(PlayerColor.WILD),
        modifier =
            modifier
                .size(handSize)
                .graphicsLayer {
                    // The same value drives both axes, so the icon slides along a diagonal,
                    // covering 8 px on each axis.
                    translationX = pulseOffset
                    translationY = pulseOffset
                },
    )
}

private val CAPTION_H_PADDING: Dp = 14.dp
private val CAPTION_V_PADDING: Dp = 9.dp
private const val CAPTION_FONT_SP: Int = 13
// Horizontal room (px) left free beside the caption badge.
private const val CAPTION_MIN_INSET: Float = 48f
// Estimated caption badge height (px) used to place it clear of the surface.
private const val CAPTION_EST_HEIGHT: Float = 44f
/**
 * Pixel gap between the surface edge and the caption's estimated edge; like the other Float
 * constants here, it is not scaled by density.
 */
private const val CAPTION_CLEARANCE: Float = 12f
/**
 * Pixels the ring extends beyond the rect on each side.
 */
private const val RING_MARGIN: Float = 12f
private val RING_RADIUS: Dp = 16.dp
private const val HAND_PULSE_PX: Float = 4f
private const val HAND_PULSE_MS: Int = 650
private const val LOTTIE_ASSET_ID: String = "animations/coach_tap_hand.json"
/**
 * Used only while reduceMotion is on.
 */
private const val REDUCED_MOTION_FRAME: Float = 0.3f
/**
 * Set on the whole overlay through semantics, so accessibility services see this text instead of
 * the caption's.
 */
private const val SPOTLIGHT_CONTENT_DESCRIPTION: String = "Card spotlight demo"

// Distance the hand's anchor keeps from the overlay's right and bottom edges.
private val HAND_EDGE_INSET: Dp = 24.dp

/**
 * Used both as the drawn size of the hand, whether Lottie or icon, and, halved, to center it on
 * its anchor in SpotlightHand.
 */
private val handSize: Dp = 30.dp
