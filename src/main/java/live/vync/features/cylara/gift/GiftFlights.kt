/*
 * Draws gifts animating across the screen in an overlay. GiftFlightsLayer records its own root
 * position and, for each flight in the state's list, composes a FlightView keyed by id. FlightView
 * waits, moves and grows the icon, fades it out, then removes the flight from the list through
 * onEnd. Flight points are in root coordinates and are shifted by the layer origin when each frame
 * is placed. giftAnchor hooks elements into the state provided through LocalGiftFlightsState and
 * does nothing when none is provided.
 */
package live.vync.features.cylara.gift

import androidx.compose.ui.platform.testTag
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import live.vync.core.theme.AppTheme

// Provided by the screen hosting the gift layer; null when no layer is present.
val LocalGiftFlightsState = staticCompositionLocalOf<GiftFlightState?> { null }

// Single gift flying from its source anchor to its target, followed by an optional count label.
@Composable
private fun FlightView(
    flight: GiftFlight,
    model: Any?,
    origin: () -> Offset,
    onEnd: () -> Unit,
) {
    // primaryAnim drives travel and scale from 0 to 1; secondaryAnim then drives the fade-out and
    // the label's rise.
    val primaryAnim = remember { Animatable(0f) }
    val secondaryAnim = remember { Animatable(0f) }
    // Hidden until the delay passes, so the icon does not sit at its start point while waiting.
    val visible = remember { mutableStateOf(false) }

    // Keyed on id so the sequence runs once per flight; steps run strictly in order, so a 200 ms
    // delay gives 200 + 650 + 380 = 1230 ms before onEnd.
    LaunchedEffect(flight.id) {
        delay(flight.delayMs.toLong())
        visible.value = true
        primaryAnim.animateTo(1f, tween(durationMillis = 650, easing = FastOutSlowInEasing))
        secondaryAnim.animateTo(1f, tween(durationMillis = 380))
        onEnd()
    }

    val flightSize = 30.dp
    Box(
        modifier = Modifier
            .offset {
                // Positions are in root coordinates; shift into the layer and center the icon.
                val position = lerp(flight.from, flight.to, primaryAnim.value) - origin()
                // Offset sets the top-left corner, so subtracting half the 30dp size centers the
                // icon on the interpolated point.
                val half = flightSize.toPx() / 2f
                IntOffset((position.x - half).roundToInt(), (position.y - half).roundToInt())
            }
            .size(flightSize)
            .testTag("gift_flight")
            .graphicsLayer {
                // Alpha reaches 0 just as onEnd fires, so removal is not visible.
                alpha = if (visible.value) 1f - secondaryAnim.value else 0f
                // Grows from 0.6 at the start to 1.0 on arrival; halfway, at 0.5, it is 0.8.
                val scale = 0.6f + 0.4f * primaryAnim.value
                scaleX = scale
                scaleY = scale
            },
    ) {
        AsyncImage(
            model = model,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    }

    // Counts of 1 or less show only the icon.
    if (flight.count > 1) {
        val style = AppTheme.currentTypography().labelLarge.copy(
            fontWeight = FontWeight.ExtraBold,
            shadow = Shadow(color = Color.Black.copy(alpha = 0.6f), blurRadius = 6f),
        )
        Text(
            text = "×${flight.count}",
            modifier = Modifier
                .offset {
                    // Anchored at the target point rather than centered, rising up to 16dp as
                    // secondaryAnim goes from 0 to 1.
                    val position = flight.to - origin()
                    IntOffset(
                        position.x.roundToInt(),
                        (position.y - 16.dp.toPx() * secondaryAnim.value).roundToInt(),
                    )
                }
                .graphicsLayer { AnimatedGraphicsLayerBlock(primaryAnim, secondaryAnim, 0).invoke(this) },
            color = Color.White,
            style = style,
        )
    }
}

// Full-size overlay that renders every pending gift flight.
@Composable
fun GiftFlightsLayer(giftState: GiftFlightState, modifier: Modifier = Modifier) {
    // Layer position in root, updated whenever its global position changes; flights read it lazily
    // inside offset blocks, so they follow layer moves.
    val originState = remember { mutableStateOf(Offset.Zero) }
    val density = LocalDensity.current

    Box(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                originState.value = coordinates.positionInRoot()
            },
    ) {
        for (flight in giftState.flights) {
            // Keying by id keeps each flight's remembered animations attached to it when earlier
            // flights leave the list.
            key(flight.id) {
                FlightView(
                    flight = flight,
                    model = giftState.onFlightEnd(flight.giftId),
                    origin = { originState.value },
                    onEnd = { giftState.flights.remove(flight) },
                )
            }
        }
    }
}

// Registers this element's bounds under the given key so flights can start or end on it.
fun Modifier.giftAnchor(anchorKey: String): Modifier = composed {
    // Without a provided state, the anchor adds no behaviour.
    val giftState = LocalGiftFlightsState.current ?: return@composed Modifier

    // One-slot holder kept across recompositions and shared by the effect and the positioning
    // callback.
    val rects = remember { arrayOfNulls<Rect>(1) }
    // The effect restarts whenever the state or the anchor key changes.
    DisposableEffect(giftState, anchorKey) { BoundsTracker(rects, giftState, anchorKey, 0).invoke(this) as DisposableEffectResult }

    // Receives this element's layout coordinates each time its global position changes.
    Modifier.onGloballyPositioned { BoundsTracker(rects, giftState, anchorKey, 1).invoke(it) }
}
