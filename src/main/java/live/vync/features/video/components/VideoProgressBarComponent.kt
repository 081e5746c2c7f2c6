/*
 * Draws a seek bar from VideoProgressState and, when onSeek is given, turns taps and horizontal
 * drags on a track strip into seek fractions from 0 to 1. Drag state lives in local remembered
 * values: while a drag runs, the fill, the thumb and a time label follow the finger instead of the
 * player's position. onSeek fires once on a tap and once at the end of a drag, and onScrub
 * brackets each drag with true and then false, so callers can tell a scrub from ordinary playback.
 */
package live.vync.features.video.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.facebook.imagepipeline.nativecode.c_2
import kotlin.math.roundToInt
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

/**
 * The touch strip is this tall whatever the visible bar's height, so the thin line stays easy to
 * hit.
 */
private val trackHeight = 28.dp

val totalHeight = ComposeHelpers.addDp(4, trackHeight)

/**
 * Progress bar for video playback with an optional time preview while scrubbing
 * and an optional thumb.
 */
@Composable
fun VideoProgressBar(
    progress: VideoProgressState,
    onSeek: ((Float) -> Unit)? = null,
    showThumb: Boolean = false,
    onScrub: (Boolean) -> Unit = {},
    modifier: Modifier = Modifier
) {
    /*
     * While scrubbing, the bar and the preview show the local scrub position
     * instead of the progress reported by the player.
     */
    var isScrubbing by remember { mutableStateOf(false) }
    // Holds the last drag fraction, already clamped to 0..1; the drag-end handler passes it to
    // onSeek.
    var scrubFraction by remember { mutableFloatStateOf(0f) }
    // Starts at 1 rather than 0 so the divisions by the width in the gesture handlers cannot
    // divide by zero before the first measurement.
    var barWidthPx by remember { mutableFloatStateOf(1f) }

    // Both pointerInput blocks are keyed on Unit and never restart, so they read onScrub and onSeek
    // through this state to reach the latest callbacks.
    val currentOnScrub by rememberUpdatedState(onScrub)
    val currentOnSeek by rememberUpdatedState(onSeek)

    val density = LocalDensity.current
    // Thickens the visible bar from 3 to 6 dp during a drag; the spring's damping below 1 lets the
    // height overshoot a little before settling.
    val barHeightDp by animateDpAsState(
        targetValue = if (isScrubbing) 6.dp else 3.dp,
        animationSpec = spring(dampingRatio = 0.6f, stiffness = 400f),
        label = "bar_height"
    )

    // Player progress is clamped to 0..1 here because fillMaxWidth and the thumb offset take it as
    // a share of the width.
    val displayFraction = if (isScrubbing) scrubFraction else progress.progress.floatValue.coerceIn(0f, 1f)
    // For example, a scrub fraction of 0.5 on a 120000 ms duration shows 60000 ms.
    val displayPositionMs = if (isScrubbing) (scrubFraction * progress.duration.longValue).toLong()
    else progress.position.longValue

    // The measured width of this outer box is used for every pixel-to-fraction step; the track
    // inside fills the same width, so touch x positions map straight onto it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .onSizeChanged { barWidthPx = it.width.toFloat() }
    ) {
        if (isScrubbing && onSeek != null) {
            // The label's left edge is the scrub point minus 24 dp; at 400 px width and a fraction
            // of 0.5 with 24 dp equal to 48 px, it sits at x 152.
            val previewX = (scrubFraction * barWidthPx).toInt() - with(density) { 24.dp.roundToPx() }
            Box(
                modifier = Modifier
                    .offset { IntOffset(previewX, 0) }
                    .background(Color.Black.copy(alpha = 0.75f), RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            ) {
                Text(
                    text = c_2.t(displayPositionMs, false),
                    color = AppColors.White,
                    style = AppTypography.currentTypography.labelSmall.copy(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(trackHeight)
                .align(Alignment.BottomStart)
                .then(
                    if (onSeek != null) {
                        // Taps and drags are detected in separate pointerInput blocks, so a plain
                        // tap seeks right away without entering the scrubbing state.
                        Modifier
                            .pointerInput(Unit) {
                                // A tap at x 250 on a 1000 px bar seeks to 0.25; taps outside the
                                // bar are clamped to 0 or 1.
                                detectTapGestures { offset ->
                                    currentOnSeek?.invoke((offset.x / barWidthPx).coerceIn(0f, 1f))
                                }
                            }
                            .pointerInput(Unit) {
                                // Consuming each drag change keeps parents from acting on the same
                                // horizontal motion. A cancelled drag ends scrubbing without
                                // seeking, so the position stays where the player had it.
                                detectHorizontalDragGestures(
                                    onDragStart = { offset ->
                                        isScrubbing = true
                                        scrubFraction = (offset.x / barWidthPx).coerceIn(0f, 1f)
                                        currentOnScrub(true)
                                    },
                                    onDragEnd = {
                                        currentOnSeek?.invoke(scrubFraction)
                                        isScrubbing = false
                                        currentOnScrub(false)
                                    },
                                    onDragCancel = {
                                        isScrubbing = false
                                        currentOnScrub(false)
                                    },
                                    onHorizontalDrag = { change, _ ->
                                        change.consume()
                                        scrubFraction = (change.position.x / barWidthPx).coerceIn(0f, 1f)
                                    }
                                )
                            }
                    } else {
                        // Without onSeek the strip takes no input and only shows progress.
                        Modifier
                    }
                ),
            contentAlignment = if (showThumb) Alignment.CenterStart else Alignment.BottomStart
        ) {
            // Track with the progress fill on top of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(barHeightDp)
                    .background(Color.White.copy(alpha = 0.3f))
                    .graphicsLayer { transformOrigin = TransformOrigin(0f, 0.5f) }
            ) {
                // The fill's width is the display fraction of the track, so it follows the drag
                // while scrubbing and the player otherwise.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(displayFraction)
                        .height(barHeightDp)
                        .background(AppColors.Secondary)
                )
            }

            if (showThumb) {
                val thumbSize = if (isScrubbing) 16.dp else 12.dp
                Box(
                    modifier = Modifier
                        .offset {
                            // Subtracting half the thumb's size centres it on the fill's end; at
                            // 1000 px, a fraction of 0.5 and a 24 px thumb, its left edge is at
                            // 488.
                            IntOffset((displayFraction * barWidthPx - thumbSize.toPx() / 2f).roundToInt(), 0)
                        }
                        .size(thumbSize)
                        .background(Color.White, CircleShape)
                )
            }
        }
    }
}
