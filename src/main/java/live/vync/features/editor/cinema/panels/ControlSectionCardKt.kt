/*
 * Builds two Compose pieces for the cinema editor panels: a section card that puts a tinted header
 * row above content supplied by the caller, and a labelled slider row. The slider row snaps the
 * incoming value to the step grid and formats it for a value badge. It then passes the same
 * snapped value to SlimSlider. Slider changes and the finish event go to two handler objects that
 * are remembered in the composition. Both objects share the hasStarted and pendingValue states
 * created in that call, so the states survive recomposition while the row stays in the tree.
 */
@file:JvmName("ControlSectionCardKt")

package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.coerceIn
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.components.SlimSlider

@Composable
fun ControlSectionCard(
    title: String,
    icon: ImageVector,
    content: @Composable ColumnScope.() -> Unit
) {
    // Read once so the header background and the icon tint use the same color; the background
    // takes it at 15% alpha.
    val themeSurface = EditorColors.themeSurface
    
    Column(modifier = Modifier.fillMaxWidth()) {
        // Section Header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
                .background(
                    themeSurface.copy(alpha = 0.15f),
                    RoundedCornerShape(8.dp)
                )
                .padding(horizontal = 4.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // fillMaxSize makes the row fill the 28dp header, so CenterVertically centers the icon
            // and title in it; its padding adds to the Box padding for an 8dp inset in total.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null contentDescription makes accessibility services skip the icon, so only
                // the title text is announced.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    tint = themeSurface,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        
        Spacer(Modifier.height(12.dp))
        
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
        ) {
            // Runs in ColumnScope, so the caller's children stack vertically and can use column
            // modifiers such as weight or align, all within the 4dp side inset.
            content()
        }
    }
}

/**
 * Premium slider row with label left, value badge right and slider below
 */
@Composable
fun PremiumSliderRow(
    label: String,
    icon: ImageVector? = null,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    step: Float,
    onValueChange: (Float) -> Unit,
    onDragFinished: () -> Unit,
    onReset: () -> Unit
) {
    // Both states are created here and handed to the handler objects below, so they persist across
    // recompositions instead of resetting on each value change.
    val hasStarted = remember { mutableStateOf(false) }
    val haptic = LocalHapticFeedback.current
    val pendingValue = remember { mutableStateOf<Float?>(null) }

    // Rounds to the nearest step counted from the range start. For example, with range 0..1, step
    // 0.1 and value 0.37, steps rounds 3.7 to 4, giving 0.4. A step of zero or less skips snapping
    // and only clamps the value.
    val snappedValue = if (step > 0f) {
        val steps = ((value - valueRange.start) / step).roundToInt()
        (valueRange.start + (steps * step)).coerceIn(valueRange)
    } else {
        value.coerceIn(valueRange)
    }

    // Steps of 1 or more show whole numbers, and smaller steps show two decimals, so 0.4 appears
    // as "0.40". Locale.US keeps the decimal point a dot whatever the device locale.
    val formattedValue = if (step >= 1f) {
        String.format(Locale.US, "%.0f", snappedValue)
    } else {
        String.format(Locale.US, "%.2f", snappedValue)
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // Label row with value badge
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label side all leftover width, which pushes the badge to the
            // right edge at its natural size.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without an icon the spacer is dropped too, so the label starts flush left.
                if (icon != null) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = EditorColors.themeText.copy(alpha = 0.65f)
                    )
                    Spacer(Modifier.width(6.dp))
                }
                Text(
                    text = label,
                    color = EditorColors.themeText.copy(alpha = 0.65f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            Box(
                modifier = Modifier
                    .background(
                        EditorColors.themeSurface.copy(alpha = 0.2f),
                        RoundedCornerShape(10.dp)
                    )
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = formattedValue,
                    color = EditorColors.themeText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Spacer(Modifier.height(8.dp))

        // Slim Slider
        val handleSliderChange = remember(step, onDragFinished, valueRange, haptic, onValueChange) { 
            // Keyed on every input the handler captures, so a new step, range or callback builds a
            // new handler instead of keeping stale values.
            SliderDragHandler(onDragFinished, step, valueRange, haptic, onValueChange, hasStarted, pendingValue) 
        }
        // Keyed only on onReset; it shares the same hasStarted and pendingValue instances as the
        // drag handler.
        val resetState = remember(onReset) { ResetStateAction(onReset, hasStarted, pendingValue, 0) }
        
        // The slider gets the snapped value rather than the raw one, so the thumb position and the
        // badge text always show the same number.
        SlimSlider(
            value = snappedValue,
            onValueChange = handleSliderChange,
            onValueChangeFinished = { resetState.invoke() },
            valueRange = valueRange,
            progressColor = EditorColors.themeSurface,
            trackColor = EditorColors.themeSurface
        )
    }
}
