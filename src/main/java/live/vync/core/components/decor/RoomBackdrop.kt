/*
 * Draws a tier-selected decoration layer behind an empty Spacer and can animate it. The tier picks
 * a spec that keys a remembered DecorLayerState. One pulse float state is handed to both the
 * per-frame PhaseUpdater and the SpeakingDecorDrawer painting in drawBehind. Frames are requested
 * only while the lifecycle is RESUMED.
 */
package live.vync.core.components.decor

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref
import kotlin.math.min
import live.vync.features.editor.cinema.rememberReduceMotion

// Semantics flag telling whether the backdrop is animating.
val MovingKey = SemanticsPropertyKey<Boolean>("RoomBackdropMoving")

@Composable
fun RoomBackdrop(
    tier: Int?,
    flat: Boolean?,
    modifier: Modifier = Modifier,
    moving: Boolean = true,
    sizeMapper: ((Float) -> Float)? = null,
    spread: Float = 1.0f,
    alpha: Float = 1.0f,
) {
    // A null tier, a tier below 2 or flat == true gives no backdrop, and nothing at all is
    // composed; tiers above 7 use entry 7, so tier 9 reads index 7.
    val spec = if (tier != null && tier >= 2 && flat != true) {
        DecorConstants.defaultsLazy.value[min(tier, 7)]
    } else {
        null
    }
    if (spec == null) {
        return
    }
    val layerState = remember(spec) { DecorLayerState(spec) }
    val pulse = remember { mutableFloatStateOf(0.3f) }
    val animated = moving
        && spec.elements.isNotEmpty()
        && !rememberReduceMotion()
    if (animated) {
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        LaunchedEffect(lifecycle) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Read again on each return to RESUMED, so the loop continues from the current
                // pulse, not from 0.3.
                val base = pulse.floatValue
                // Frame timestamps, -1 until the first frame arrives.
                val startNanos = Ref.LongRef()
                startNanos.element = -1L
                val lastNanos = Ref.LongRef()
                lastNanos.element = -1L
                while (true) {
                    // Each call waits for one frame; a new PhaseUpdater is made per frame but
                    // shares the same refs, pulse and base.
                    withInfiniteAnimationFrameNanos(PhaseUpdater(startNanos, lastNanos, pulse, base))
                }
            }
        }
    }

    val decoratedModifier = modifier
        .testTag("room_backdrop")
        .semantics { this[MovingKey] = animated }

    // Pulse is not a key because it is remembered without keys and stays the same object.
    val drawer = remember(sizeMapper, layerState, spread, alpha) {
        SpeakingDecorDrawer(sizeMapper, layerState, pulse, spread, alpha)
    }

    // Spacer has no content, so the caller's modifier alone sets the drawn area.
    Spacer(decoratedModifier.drawBehind(drawer))
}
