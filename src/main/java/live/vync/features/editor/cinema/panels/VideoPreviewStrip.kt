/*
 * Renders the editor's playback strip: a play/pause button, elapsed and total time labels and a
 * waveform scrubber, all recomposed from the view model's editor state and waveform sample flows.
 * The timeline position is built from the segment list, the current segment index and the position
 * inside that segment, then turned into a 0..1 progress fraction that both colors the waveform
 * bars and places the playhead. Taps and horizontal drags on the scrubber turn the touch x into
 * milliseconds and drive the view model through startScrubbing, scrubTo and endScrub, in that
 * order.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.util.Locale

import kotlin.math.roundToInt

import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.cinema.pressScale
import camera.output.BattleMappers

/**
 * Used both for the scrubber's touch box and for the Canvas inside it, so the drawn bars fill the
 * whole area that takes gestures.
 */
val scrubberHeight = 28.dp
val itemSpacing = 12.dp
/**
 * Both time labels get this fixed width, so the weighted scrubber keeps the same width as the
 * digits change.
 */
val timeLabelWidth = 40.dp

@Composable
fun VideoPreviewStrip(model: VideoEditorViewModel, modifier: Modifier = Modifier) {
    val editorState by model.state.collectAsState()

    val state by model.waveformSamples.collectAsState()

    val waveform = state

    val haptics = LocalHapticFeedback.current

    val durationMs = VideoEditorViewModel.totalDurationMs(editorState.segments)

    // With no segments the position is pinned to 0 and timelinePositionMs is never called.
    val currentPositionMs = if (editorState.segments.isEmpty()) 0L else BattleMappers.timelinePositionMs(
        editorState.segments,
        editorState.currentSegmentIndex,
        editorState.currentPosition,
    )

    // For example, 15000 ms of 60000 ms gives 0.25. A zero duration gives 0 and skips the
    // division, and the clamp keeps a position past the end at 1.
    val progress = if (durationMs > 0) (currentPositionMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f) else 0f

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White.copy(alpha = 0.06f))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PlayPauseButton(
            isPlaying = editorState.isPlaying,
            onClick = model::togglePlayback,
        )
        Text(
            text = formatTime(currentPositionMs),
            modifier =
                Modifier.width(timeLabelWidth),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        // A gesture calls startScrubbing before its first scrubTo. The end callback fires the
        // GestureEnd haptic, then hands the final position to endScrub.
        WaveformScrubber(
            waveform = waveform,
            progress = progress,
            durationMs = durationMs,
            onDragStart = { positionMs ->
                model.startScrubbing()
                model.scrubTo(positionMs)
            },
            onDrag = { positionMs -> model.scrubTo(positionMs) },
            onDragEnd = { positionMs ->
                haptics.performHapticFeedback(HapticFeedbackType.GestureEnd)
                model.endScrub(positionMs)
            },
            modifier = Modifier
                .weight(1f)
                .height(scrubberHeight),
        )
        Text(
            text = formatTime(durationMs),
            modifier =
                Modifier.width(timeLabelWidth),
            color = Color.White.copy(alpha = 0.5f),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/**
 * A 32 dp circular toggle. It plays the ToggleOn haptic before forwarding the click, so the
 * feedback comes even if onClick is slow.
 */
@Composable
private fun PlayPauseButton(isPlaying: Boolean, onClick: () -> Unit) {
    // Shared with clickable so pressScale sees its presses; with the indication off, the
    // scale is the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val haptics = LocalHapticFeedback.current
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(EditorColors.themeSurface)
            .pressScale(interactionSource)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { haptics.performHapticFeedback(HapticFeedbackType.ToggleOn); onClick() },
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = Color.White,
        )
    }
}

/**
 * Draws the waveform and the playhead and maps pointer x to a millisecond position. Both
 * pointerInput blocks are keyed on Unit, so their coroutines are not restarted when parameters
 * change.
 */
@Composable
private fun WaveformScrubber(
    waveform: FloatArray,
    progress: Float,
    durationMs: Long,
    onDragStart: (Long) -> Unit,
    onDrag: (Long) -> Unit,
    onDragEnd: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The gesture coroutines never restart, so they read the duration through this State at event
    // time; a plain captured Long would stay at its value from the first composition.
    val gestureDurationMs = rememberUpdatedState(durationMs)
    val gestureDensity = LocalDensity.current

    Box(
        modifier = modifier
            .pointerInput(Unit) {
                // A tap seeks straight to the tapped position
                detectTapGestures { offset ->
                    val positionMs = scaledPosition(gestureDurationMs, offset.x / size.width)
                    // A tap sends start and end at the same position, so the view model sees one
                    // complete scrub with no intermediate moves.
                    onDragStart(positionMs)
                    onDragEnd(positionMs)
                }
            }
            .pointerInput(Unit) {
                // Holds the latest mapped position because onDragEnd and onDragCancel get no
                // offset. Cancel reports it like an end, so a started scrub is always closed.
                var lastPositionMs = 0L
                // Drag detection begins only after touch slop, so a press without movement is left
                // to detectTapGestures.
                detectHorizontalDragGestures(
                    onDragStart = { offset ->
                        lastPositionMs = scaledPosition(gestureDurationMs, offset.x / size.width)
                        onDragStart(lastPositionMs)
                    },
                    onDragEnd = { onDragEnd(lastPositionMs) },
                    onDragCancel = { onDragEnd(lastPositionMs) },
                    onHorizontalDrag = { change, _ ->
                        change.consume()
                        lastPositionMs = scaledPosition(gestureDurationMs, change.position.x / size.width)
                        onDrag(lastPositionMs)
                    },
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(scrubberHeight),
        ) {
            // Draw waveform bars
            val centerY = size.height / 2f
            // Half the height, because each bar extends this far both above and below the center
            // line.
            val maxAmplitude = size.height / 2f

            val gapPx = with(gestureDensity) { 1.dp.toPx() }
            val barCount = waveform.size
            val playedWidth = progress * size.width

            if (barCount > 0) {
                // For example, 300 px across 100 samples gives 3 px slots. With a 1 dp gap of 2
                // px, each bar is 1 px wide. The floor keeps bars visible when a slot is narrower
                // than the gap.
                val slotWidth = size.width / barCount.toFloat()
                val barWidth = (slotWidth - gapPx).coerceAtLeast(1f)
                for (i in waveform.indices) {
                    val x = i * slotWidth
                    // Samples are clamped to 0..1, and the 1 px floor gives silent samples a 2 px
                    // stub instead of nothing.
                    val ampH = (waveform[i].coerceIn(0f, 1f) * maxAmplitude).coerceAtLeast(1f)
                    // A bar counts as played once its center is at or left of the playhead. At
                    // progress 0.5 on 300 px, playedWidth is 150, so a bar at x 147 with width 1
                    // has its center at 147.5 and is played.
                    val played = x + barWidth / 2f <= playedWidth
                    drawRoundRect(
                        color = if (played) Color.White else Color.White.copy(alpha = 0.3f),
                        topLeft = Offset(x = x, y = centerY - ampH),
                        size = Size(width = barWidth, height = ampH * 2f),
                        cornerRadius = CornerRadius(barWidth / 2f),
                    )
                }
            }

            // Draw playhead
            val playheadWidth = with(gestureDensity) { 3.dp.toPx() }
            // Drawn outside the barCount check, so the playhead still shows while the waveform is
            // empty. It is centered on playedWidth, so half of it runs past the edge at 0 and 1.
            drawRoundRect(
                color = Color.White,
                topLeft = Offset(
                    x = playedWidth - playheadWidth / 2f,
                    y = 0f,
                ),
                size = Size(playheadWidth, size.height),
                cornerRadius = CornerRadius(playheadWidth / 2f),
            )
        }
    }
}

/**
 * The fraction is clamped, so a drag past either edge pins to 0 or to the full duration. For
 * example, 60000 ms at 0.333 rounds to 19980 ms.
 */
fun scaledPosition(durationMs: State<Long>, fraction: Float): Long {
    val clamped = fraction.coerceIn(0f, 1f)
    return (durationMs.value.toFloat() * clamped).roundToInt().toLong()
}

