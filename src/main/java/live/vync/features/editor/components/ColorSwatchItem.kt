/*
 * Draws one circular color swatch for a list index and marks the swatch matching the selected
 * color with a thicker white border and a check mark. A tap passes the swatch's color to the click
 * callback.
 */
package live.vync.features.editor.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

class ColorSwatchItem(
    val colors: List<Color>,
    val selectedColor: Color,
    val onColorClick: (Color) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within colors, or the list lookup throws.
        val color = colors[index]
        // Selection compares packed ARGB integers, so two colors with the same 8-bit channels
        // count as equal. The selected swatch gets a 2 dp solid white border and each other swatch
        // a 1 dp white border at 25% alpha.
        Box(
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape)
                .background(color)
                .border(
                    width = if (color.toArgb() == selectedColor.toArgb()) 2.dp else 1.dp,
                    color = if (color.toArgb() == selectedColor.toArgb()) Color.White else Color.White.copy(alpha = 0.25f),
                    shape = CircleShape
                )
                .clickable { onColorClick(color) },
            contentAlignment = Alignment.Center
        ) {
            if (color.toArgb() == selectedColor.toArgb()) {
                // The check's tint comes from a weighted brightness sum. Pure yellow gives 0.299 +
                // 0.587 = 0.886, which is above 0.5, so the check is black. Pure blue gives 0.114,
                // so it is white.
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = if (color.red * 0.299f + color.green * 0.587f + color.blue * 0.114f > 0.5f) Color.Black else Color.White
                )
            }
        }
    }
}
