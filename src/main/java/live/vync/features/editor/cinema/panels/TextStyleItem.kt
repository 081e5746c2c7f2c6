/*
 * Draws one rounded, tappable chip labelled with the style's name and passes that style to the
 * callback when tapped. The chip matching the selected style gets a themeSurface background and a
 * semibold label.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.vync.features.editor.cinema.CinemaDimens
import live.vync.features.editor.cinema.EditorColors
import live.vync.features.editor.models.TextStyle

/**
 * A single text style item in the style picker.
 */
@Composable
fun TextStyleItem(
    style: TextStyle,
    selectedStyle: TextStyle,
    onStyleSelected: (TextStyle) -> Unit
) {
    // Equality with the current style decides the highlight, so in a list of distinct styles only
    // the matching chip is highlighted.
    val isSelected = style == selectedStyle
    Box(
        modifier = Modifier
            .height(40.dp)
            .clip(RoundedCornerShape(CinemaDimens.cornerRadius))
            .background(
                when {
                    isSelected -> EditorColors.themeSurface
                    else -> EditorColors.blueAccent
                }
            )
            .clickable { onStyleSelected(style) }
            .padding(horizontal = CinemaDimens.paddingHorizontal),
        contentAlignment = Alignment.Center
    ) {
        // The label lowercases the whole name and capitalizes only its first character, so OUTLINE
        // shows as Outline and DROP_SHADOW as Drop_shadow.
        Text(
            text = style.name.lowercase().replaceFirstChar { it.uppercase() },
            color = if (isSelected) Color.White else EditorColors.white,
            fontSize = 13.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}
