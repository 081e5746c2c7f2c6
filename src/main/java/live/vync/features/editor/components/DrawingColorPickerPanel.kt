/*
 * Provides a Compose panel for picking a drawing color: a row of preset swatches, a hue bar and a
 * brightness bar, with saturation fixed at 1 for bar-made colors. Hue and brightness live in local
 * float state seeded from the incoming color. Bar gestures rewrite that state and build the new
 * color through a shared helper, which records it as the last emitted color before calling back.
 * When the caller passes a color back in, the effect skips it if it matches that record. Swatch
 * taps call back directly and leave the record alone.
 */
package live.vync.features.editor.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
fun DrawingColorPickerPanel(
    color: Color,
    onColorChange: (Color) -> Unit,
    modifier: Modifier = Modifier
) {
    // Seeded only on first composition; later external color changes reach hue and value through
    // the LaunchedEffect below.
    val hue = remember { mutableFloatStateOf(HuePalette.toHsv(color).hue) }
    val value = remember { mutableFloatStateOf(HuePalette.toHsv(color).value) }
    // Stays null until a bar is first touched, and swatch clicks never set it.
    val lastEmitted = remember { mutableStateOf<Color?>(null) }

    LaunchedEffect(color) {
        val emitted = lastEmitted.value
        // Compares packed ARGB ints, so an echo of the panel's own bar output returns early and
        // hue and value stay exactly as dragged rather than being re-derived from the color.
        if (emitted != null && emitted.toArgb() == color.toArgb()) {
            return@LaunchedEffect
        }

        val hsv = HuePalette.toHsv(color)
        // Grays, white and black carry no usable hue, so the previous hue is kept. For example,
        // passing in black leaves the hue bar where it was and only moves brightness to 0.
        if (hsv.saturation > 0f && hsv.value > 0f) {
            hue.floatValue = hsv.hue
        }
        // Brightness is updated even when the hue was kept.
        value.floatValue = HuePalette.toHsv(color).value
    }

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(Color(0xFF1C1F24))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(HuePalette.COLORS) { paletteColor ->
                val autoborderColor = Color.Black.copy(alpha = 0.28f)
                // An exact ARGB match gets a 2dp near-white ring; every other swatch gets a 1dp
                // translucent black one.
                val borderColor = if (paletteColor.toArgb() == color.toArgb()) {
                    Color.White.copy(alpha = 0.9f)
                } else {
                    autoborderColor
                }
                Box(
                    modifier = Modifier
                        .size(26.dp)
                        .clip(CircleShape)
                        .background(paletteColor)
                        .border(
                            width = if (paletteColor.toArgb() == color.toArgb()) 2.dp else 1.dp,
                            color = borderColor,
                            shape = CircleShape
                        )
                        .clickable { onColorChange(paletteColor) }
                )
            }
        }

        SpectrumBar(
            brush = Brush.horizontalGradient(HuePalette.HUE_PALETTE),
            progress = hue.floatValue / 359.999f,
            onChanged = { x, width ->
                hue.floatValue = (x / width.coerceAtLeast(1f)).coerceIn(0f, 1f) * 359.999f
                updateColorFromHueSaturation(onColorChange, hue, value, lastEmitted)
            }
        )

        // Runs from black to the current hue at full saturation, and is rebuilt on each
        // recomposition, so it follows the hue bar.
        SpectrumBar(
            brush = Brush.horizontalGradient(
                colors = listOf(
                    Color.Black,
                    Color.hsv(
                        hue.floatValue.coerceIn(0f, 359.999f),
                        saturation = 1f.coerceIn(0f, 1f),
                        value = 1f.coerceIn(0f, 1f)
                    )
                )
            ),
            progress = value.floatValue,
            onChanged = { x, width ->
                value.floatValue = (x / width.coerceAtLeast(1f)).coerceIn(0f, 1f)
                updateColorFromHueSaturation(onColorChange, hue, value, lastEmitted)
            }
        )
    }
}

/**
 * [onChanged] receives the pointer x position and the bar width.
 */
@Composable
private fun SpectrumBar(
    brush: Brush,
    progress: Float,
    onChanged: (Float, Float) -> Unit
) {
    var barWidth by remember { mutableStateOf(0f) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(brush)
            .pointerInput(Unit) {
                // Tap and drag use separate detectors so that both a single press and a drag move
                // the thumb. Positions may fall outside the bar, and callers clamp them to 0..1.
                detectTapGestures { offset ->
                    barWidth = size.width.toFloat()
                    onChanged(offset.x, barWidth)
                }
            }
            .pointerInput(Unit) {
                detectDragGestures { change, _ ->
                    barWidth = size.width.toFloat()
                    onChanged(change.position.x, barWidth)
                }
            }
    ) {
        Canvas(modifier = Modifier.fillMaxWidth().height(28.dp)) {
            // Progress times the canvas width gives the thumb x. A white disc with a dark center
            // is drawn, with radii in pixels.
            val thumbCenter = progress * size.width
            drawCircle(
                color = Color.White,
                radius = 11f,
                center = Offset(thumbCenter, size.height / 2f)
            )
            drawCircle(
                color = Color.Black.copy(alpha = 0.82f),
                radius = 5f,
                center = Offset(thumbCenter, size.height / 2f)
            )
        }
    }
}

/**
 * Builds the color from hue and value with saturation fixed at 1. It stores the color in
 * lastEmitted before invoking the callback, so that when the caller returns it as the panel's
 * color, the effect recognises it and skips it.
 */
private fun updateColorFromHueSaturation(
    onColorChange: (Color) -> Unit,
    hue: MutableFloatState,
    value: MutableFloatState,
    lastEmitted: MutableState<Color?>
) {
    val nextColor = Color.hsv(
        hue.floatValue.coerceIn(0f, 359.999f),
        1f.coerceIn(0f, 1f),
        value.floatValue.coerceIn(0f, 1f)
    )
    lastEmitted.value = nextColor
    onColorChange(nextColor)
}
