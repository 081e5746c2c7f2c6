package live.vync.features.livestream.components.molecules

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random
import live.vync.features.livestream.reactions.ReactionEmitter
import live.vync.features.livestream.reactions.ReactionFloater

/**
 * Emoji reaction overlay. Subscribes to the caller-owned `ReactionEmitter` and
 * renders a floating emoji per entry. Each emoji rises from its anchor with a
 * slight horizontal sway, takes 2 seconds to traverse, and fades its opacity
 * in/out.
 *
 * The [alignment] parameter lets the host place the overlay on either side of
 * the screen (bottom-start or bottom-end) without affecting the inner
 * animation curve.
 */
@Composable
fun LivestreamReactionOverlay(
    emitter: ReactionEmitter,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.BottomEnd,
) {
    val reactions by emitter.reactions.collectAsState()
    Box(modifier = modifier) {
        reactions.forEach { reaction ->
            key(reaction.id) {
                FloatingReaction(
                    reaction = reaction,
                    alignment = alignment,
                    onFinished = { emitter.remove(reaction.id) },
                )
            }
        }
    }
}

@Composable
private fun BoxScope.FloatingReaction(
    reaction: ReactionFloater,
    alignment: Alignment,
    onFinished: () -> Unit,
) {
    val progress = remember { Animatable(0f) }

    LaunchedEffect(reaction.id) {
        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = REACTION_FLY_MS.toInt(), easing = LinearEasing),
        )
        // Runs only after the full flight. If the effect is cancelled first, animateTo throws and
        // removal is skipped.
        onFinished()
    }

    // Per-reaction random values, seeded so they stay stable across
    // recompositions. The horizontalBias sets the inset from the anchored edge.
    val rng = remember(reaction.id) { Random(reaction.driftSeed) }
    // A random start phase in 0..2π keeps simultaneous reactions from swaying in step.
    val phase = remember(reaction.id) { rng.nextFloat() * 2f * PI.toFloat() }
    // Scale ranges from 1.5 to 3 times the 28sp glyph.
    val sizeKick = remember(reaction.id) { 1.5f + rng.nextFloat() * 1.5f }
    val swayPx = remember(reaction.id) { 10f + rng.nextFloat() * 18f }
    // Rises 240 to 320 px over the flight.
    val travelPx = remember(reaction.id) { 240f + rng.nextFloat() * 80f }

    val bias = reaction.horizontalBias
    // Remembered per id, so later bias changes are ignored. A bias of 0.5 gives a 28dp inset.
    val startXOffset = remember(reaction.id) { bias * 40f + 8f }

    Text(
        modifier = Modifier
            .align(alignment)
            .padding(
                start = if (alignment == Alignment.BottomStart) startXOffset.dp else 0.dp,
                end = if (alignment == Alignment.BottomStart) 0.dp else startXOffset.dp,
            )
            .graphicsLayer {
                // Reading progress inside the layer block updates each frame without recomposing.
                val p = progress.value
                // p * 4π gives two full sway cycles across the flight.
                val sway = sin((p * 4f * PI + phase).toDouble()).toFloat() * swayPx
                translationY = -p * travelPx
                translationX = sway
                scaleX = sizeKick
                scaleY = sizeKick
                // 0..0.2 fade in, 0.8..1 fade out.
                alpha = when {
                    p < 0.2f -> p / 0.2f
                    // At p = 0.9 alpha is 0.5, reaching 0 at p = 1.
                    p > 0.8f -> 1f - (p - 0.8f) / 0.2f
                    else -> 1f
                }
                // Scaling from the bottom centre keeps the enlarged emoji anchored at its base.
                transformOrigin = TransformOrigin(0.5f, 1f)
            },
        text = reaction.emoji,
        fontSize = 28.sp,
    )
}

/**
 * Converted with toInt() because tween takes an Int duration.
 */
private const val REACTION_FLY_MS = 2_000L
