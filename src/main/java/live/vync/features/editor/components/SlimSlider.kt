/*
 * Draws two thin horizontal bars: a read-only progress bar and a draggable slider. The slider
 * stores its measured size in local state and maps the caller's value to a thumb offset in pixels.
 * Taps and drags are turned back into values inside valueRange and sent through onValueChange. The
 * slider holds no value of its own, so the thumb moves only when the caller passes the new value
 * back in.
 */
package live.vync.features.editor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

/**
 * Progress is clamped to 0..1, so 1.4 fills the whole track and -0.2 draws nothing; half the
 * height is used as the corner radius, which gives both bars round ends.
 */
@Composable
fun SlimProgressBar(
    progress: Float,
    modifier: Modifier = Modifier,
    height: Dp = 2.dp,
    progressColor: Color = Color.White,
    trackColor: Color = Color.Gray.copy(alpha = 0.3f)
) {
    Box(
        modifier = modifier
            .height(height)
            .fillMaxWidth()
            .clip(RoundedCornerShape(height / 2))
            .background(trackColor),
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress.coerceIn(0f, 1f))
                .clip(RoundedCornerShape(height / 2))
                .background(progressColor)
        )
    }
}

@Composable
fun SlimSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    onValueChangeFinished: (() -> Unit)? = null,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    height: Dp = 2.dp,
    thumbSize: Dp = 12.dp,
    progressColor: Color = Color.White,
    trackColor: Color = Color.Gray.copy(alpha = 0.3f),
    thumbColor: Color = Color.White
) {
    // The size starts at zero and is filled by onSizeChanged after layout. It is also a key of
    // both pointerInput blocks, so the gesture handlers restart with the new width whenever the
    // size changes.
    var sliderSize by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current
    val thumbSizePx = with(density) { thumbSize.toPx() }

    // Calculate thumb position
    val sliderWidth = sliderSize.width - thumbSizePx
    // The thumb's travel is the box width minus one thumb, which keeps the thumb inside the box.
    // With a 300 px box and a 36 px thumb, travel is 264 px, and value 0.5 in 0..1 puts the
    // thumb's left edge at 132 px. Values outside valueRange pin the thumb to an end.
    val thumbPosition = (((value - valueRange.start) / (valueRange.endInclusive - valueRange.start))
        .coerceIn(0f, 1f) * sliderWidth)
        .roundToInt()

    // The box is 8 dp taller than the thumb. The progress bar's width ends at the thumb's center,
    // here 18 + 132 = 150 px.
    Box(
        modifier = modifier
            .height(8.dp + thumbSize)
            .fillMaxWidth()
            .onSizeChanged { sliderSize = it }
            .pointerInput(valueRange, sliderSize) {
                // Half a thumb is subtracted so the tap point maps to the thumb's center: a tap at
                // x = 150 gives (150 - 18) / 264 = 0.5. A tap counts as a finished change, so
                // onValueChange and then onValueChangeFinished both fire.
                detectTapGestures { tapOffset ->
                    val fraction = ((tapOffset.x - thumbSizePx / 2) / sliderWidth).coerceIn(0f, 1f)
                    val newValue = valueRange.start + fraction *
                            (valueRange.endInclusive - valueRange.start)
                    onValueChange(newValue.coerceIn(valueRange))
                    onValueChangeFinished?.invoke()
                }
            }
            .pointerInput(valueRange, sliderSize, onValueChangeFinished) {
                // Each move uses the same mapping as a tap. The finished callback waits until the
                // drag ends or is cancelled.
                detectDragGestures(
                    onDrag = { change, _ ->
                        val fraction = ((change.position.x - thumbSizePx / 2) / sliderWidth).coerceIn(0f, 1f)
                        val newValue = valueRange.start + fraction *
                                (valueRange.endInclusive - valueRange.start)
                        onValueChange(newValue.coerceIn(valueRange))
                    },
                    onDragEnd = {
                        onValueChangeFinished?.invoke()
                    },
                    onDragCancel = {
                        onValueChangeFinished?.invoke()
                    }
                )
            },
        contentAlignment = Alignment.CenterStart
    ) {
        // Background track with clip
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .clip(RoundedCornerShape(height / 2))
                .background(trackColor)
                .align(Alignment.Center)
        )

        // Progress track with clip
        Box(
            modifier = Modifier
                .width(with(density) { (thumbSizePx / 2 + thumbPosition).toDp() })
                .height(height)
                .clip(RoundedCornerShape(height / 2))
                .background(progressColor)
                .align(Alignment.CenterStart)
        )

        // Thumb
        Box(
            modifier = Modifier
                .offset { IntOffset(thumbPosition, 0) }
                .size(thumbSize)
                .clip(CircleShape)
                .background(thumbColor)
                .align(Alignment.CenterStart)
        )
    }
}
