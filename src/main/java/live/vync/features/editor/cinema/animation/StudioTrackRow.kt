/*
 * Draws one row of the animation timeline for a single keyframe track: a label column, a lane with
 * the sampled value curve, draggable keyframe hit boxes, the playhead line and an optional fading
 * ring, plus buttons to add a keyframe or delete the track. StudioTrackRow clamps the duration and
 * hands the track to LaneContent. LaneContent samples the curve and keeps a per-keyframe drag
 * state map that both the canvas renderer and each gesture handler receive. Drags report through
 * onValueChanged and onDragFinished, and the caller owns the track data.
 */
package live.vync.features.editor.cinema.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Fixed width of the label column, so the lanes of stacked rows share the same horizontal origin.
 */
val LabelWidth: Dp = 94.dp
val LaneHeight: Dp = 56.dp
val KeyframeMarkerSize: Dp = 15.dp
/**
 * Size of the touch box placed over each keyframe in the lane.
 */
val KeyframeSize: Dp = 32.dp

/**
 * Builds the lane for one track: a canvas drawn from the sampled values and the drag state, then
 * one pointer box per keyframe placed at its current or dragged time.
 */
@Composable
private fun LaneContent(
    track: KeyframeTrack,
    durationMs: Long,
    selectedMs: Long?,
    color: Color,
    onValueChanged: (Long) -> Unit,
    onDragFinished: (Long, Long) -> Unit,
) {
    // Number of curve samples. The first sample is at time 0 and the last at durationMs, so with
    // 2000 ms the step is 2000/63 ≈ 31.75 ms, and step 1 rounds to 32 ms.
    val curveSteps = 64
    // Sample the curve at evenly spaced times across the whole duration
    val rawSamples = remember(track, durationMs) {
        (0 until curveSteps).map { step ->
            track.valueAt(((step / (curveSteps - 1).toFloat()) * durationMs).roundToLong())
        }
    }
    // The min and max of the samples set the vertical scale handed to the renderer.
    val minValue = remember(rawSamples) { rawSamples.minOrNull() ?: 0f }
    val maxValue = remember(rawSamples) { rawSamples.maxOrNull() ?: 0f }
    // A flat curve, for example every sample 0.5, gives a span of 0. The span is then 1 so that it
    // never collapses to zero.
    val valueRange = if (maxValue - minValue <= 0f) 1f else maxValue - minValue
    // These hold the latest duration and callbacks, so remembered gesture handlers read current
    // values without being rebuilt when the lambdas change identity.
    val currentDuration = rememberUpdatedState(durationMs)
    val finishDrag = rememberUpdatedState(onDragFinished)
    val updateValue = rememberUpdatedState(onValueChanged)
    // Time a keyframe is being dragged to, keyed by its original time
    val dragOffsets = remember { mutableMapOf<Long, MutableState<Long?>>() }
    Box(Modifier.fillMaxSize()) {
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = remember(minValue, valueRange, rawSamples, color, track, dragOffsets, durationMs, selectedMs) {
                KeyframeTrackRenderer(rawSamples, color, track, dragOffsets, durationMs, selectedMs, minValue, valueRange)
            },
        )
        track.keyframes.forEach { keyframe ->
            val keyframeTime = keyframe.timeMs
            // Creates the drag state the first time a keyframe time is seen. Later recompositions
            // reuse that state, and it is keyed by the time the keyframe had before dragging.
            val offsetState = dragOffsets.getOrPut(keyframeTime) { mutableStateOf(null) }
            // While dragging, the box follows the dragged time. Otherwise it sits at the
            // keyframe's own time. For example, 500 ms in a 2000 ms lane gives a fraction of 0.25,
            // clamped to 0..1.
            val scrubTime = offsetState.value ?: keyframeTime
            val fraction = (scrubTime.toFloat() / durationMs).coerceIn(0f, 1f)
            // Keying by the keyframe time ties the remembered handler to that keyframe, so
            // reordering or removing keyframes does not hand one keyframe's gesture state to
            // another.
            key(keyframeTime) {
                val gestures = remember(keyframeTime, offsetState, finishDrag, updateValue, currentDuration) {
                    DragGestureHandler(keyframeTime, offsetState, finishDrag, updateValue, currentDuration)
                }
                Box(
                    modifier = Modifier.fillMaxHeight()
                        .layout(OffsetLayoutMeasure(fraction, 0))
                        .size(KeyframeSize)
                        .pointerInput(track.property, keyframeTime, gestures),
                )
            }
        }
    }
}

@Composable
fun StudioTrackRow(
    track: KeyframeTrack,
    durationMs: Long,
    playheadMs: Long,
    selectedMs: Long?,
    onValueChanged: (Long) -> Unit,
    onDragFinished: (Long, Long) -> Unit,
    onAddKeyframe: () -> Unit,
    onDeleteTrack: () -> Unit,
    modifier: Modifier = Modifier,
    flashMs: Long? = null,
    onFlashFinished: () -> Unit = {},
) {
    // Clamped to at least 1 ms because every time-to-fraction conversion below divides by it, and
    // a zero duration would divide by zero.
    val duration = durationMs.coerceAtLeast(1L)
    val color = track.property.color
    Row(modifier.fillMaxWidth().padding(vertical = CinemaDimens.gap), verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.width(LabelWidth), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(8.dp).clip(CircleShape).background(color))
            Box(Modifier.width(CinemaDimens.labelGap))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(track.property.label, color = EditorColors.white, fontSize = 12.sp)
                // Shows how many keyframes the track has.
                Text(track.keyframes.size.toString(), color = EditorColors.redAccent, fontSize = 10.sp)
            }
        }
        Box(Modifier.weight(1f).height(LaneHeight), contentAlignment = Alignment.TopStart) {
            LaneContent(track, duration, selectedMs, color, onValueChanged, onDragFinished)
            // The playhead position is clamped, so times before 0 or past the end pin the line to
            // the lane's edge.
            val playheadFraction = (playheadMs.toFloat() / duration).coerceIn(0f, 1f)
            Box(Modifier.fillMaxHeight().width(1.dp)
                .layout(OffsetLayoutMeasure(playheadFraction, 0))
                .background(EditorColors.themeSurface))
            flashMs?.let {
                // A new Animatable at full alpha is created for each distinct flash time, so a
                // different flashMs starts the fade again from 1.
                val flash = remember(it) { Animatable(1f) }
                // Fades the ring out over 400 ms and then reports completion. If flashMs changes
                // first, this effect is cancelled and its callback is skipped.
                LaunchedEffect(it) {
                    flash.animateTo(0f, tween(400))
                    onFlashFinished()
                }
                Box(Modifier.fillMaxHeight().width(1.dp)
                    .layout(OffsetLayoutMeasure((it.toFloat() / duration).coerceIn(0f, 1f), 0)),
                    contentAlignment = Alignment.Center) {
                    Box(Modifier.size(22.dp).alpha(flash.value)
                        .border(2.dp, EditorColors.themeSurface, CircleShape))
                }
            }
        }
        // The trailing buttons call the caller's lambdas directly, and this row keeps no state of
        // its own for them.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(28.dp).clip(CircleShape).background(EditorColors.blueAccent)
                .clickable(onClick = onAddKeyframe), contentAlignment = Alignment.Center) {
                Icon(Icons.Filled.Add, "Add keyframe", Modifier.size(16.dp), EditorColors.white)
            }
            Box(Modifier.width(CinemaDimens.gap))
            Box(Modifier.size(28.dp).clip(CircleShape).background(EditorColors.blueAccent)
                .clickable(onClick = onDeleteTrack), contentAlignment = Alignment.Center) {
                Icon(Icons.Filled.Delete, "Delete track", Modifier.size(16.dp), EditorColors.white)
            }
        }
    }
}

/**
 * Gives each property an opaque color, used for the label dot and passed to the lane renderer. The
 * when expression must cover every AnimatedProperty entry.
 */
val AnimatedProperty.color: Color
    get() = when (this) {
        AnimatedProperty.POSITION_X -> Color(0xFFE53935)
        AnimatedProperty.POSITION_Y -> Color(0xFFFB8C00)
        AnimatedProperty.SCALE -> Color(0xFFFDD835)
        AnimatedProperty.ROTATION -> Color(0xFF43A047)
        AnimatedProperty.OPACITY -> Color(0xFF1E88E5)
    }

/**
 * Gives the display name shown in the row's label column.
 */
val AnimatedProperty.label: String
    get() = when (this) {
        AnimatedProperty.POSITION_X -> "Position X"
        AnimatedProperty.POSITION_Y -> "Position Y"
        AnimatedProperty.SCALE -> "Scale"
        AnimatedProperty.ROTATION -> "Rotation"
        AnimatedProperty.OPACITY -> "Opacity"
    }
