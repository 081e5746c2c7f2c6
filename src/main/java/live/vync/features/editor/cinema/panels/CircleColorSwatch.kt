/*
 * Draws one round, tappable color choice and passes its own color to the callback when tapped.
 * Selection shows only in the border, and the transparent color gets a filled backdrop and a mark
 * instead of its own fill.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.vync.features.editor.cinema.EditorColors

/**
 * A single color swatch item in the color picker. The transparent entry is drawn with a cross.
 */
@Composable
fun ColorSwatchItem(
    color: Color,
    selectedColor: Color,
    onColorSelected: (Color) -> Unit
) {
    // Selection is plain value equality with the current color, so a transparent swatch is
    // selected exactly when the current color is also transparent.
    val isSelected = color == selectedColor ||
        (color == Color.Transparent && selectedColor == Color.Transparent)
    // A transparent fill would not show, so that swatch is painted blueAccent. A selected swatch
    // gets a 2 dp themeSurface ring and the others a 1 dp whiteFaint ring.
    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(if (color == Color.Transparent) EditorColors.blueAccent else color)
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                color = if (isSelected) EditorColors.themeSurface else EditorColors.whiteFaint,
                shape = CircleShape
            )
            .clickable { onColorSelected(color) },
        contentAlignment = Alignment.Center
    ) {
        if (color == Color.Transparent) {
            Text(
                text = "✕",
                color = EditorColors.redAccent,
                fontSize = 12.sp
            )
        }
    }
}
