/*
 * Draws a single-line text wordmark with depth by stacking two copies of it in a Box. The lower
 * copy is in the background color, shifted down and given a soft black shadow. The upper copy is
 * filled with a vertical gradient. Both copies share one bold 32sp style with slightly tightened
 * letter spacing, and the Box replaces their semantics with one content description.
 */
package live.vync.features.home.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.theme.FontChoice

@Composable
fun HomeWordmark3D(
    wordmark: String,
    modifier: Modifier = Modifier,
) {
    val style = TextStyle(
        fontFamily = AppTypography.fontFamilyFor(FontChoice.VYNC_SANS),
        fontWeight = FontWeight.Bold,
        fontSize = 32.sp,
        letterSpacing = (-0.8).sp,
    )

    // Clearing the children's semantics and setting the wordmark as the description makes screen
    // readers read it once rather than once per stacked Text.
    Box(
        modifier = modifier.clearAndSetSemantics { contentDescription = wordmark },
        contentAlignment = Alignment.TopStart,
    ) {
        // Shadow layer, drawn slightly lower than the gradient text above it.
        Text(
            text = wordmark,
            modifier = Modifier.offset(x = 0.dp, y = 2.dp),
            maxLines = 1,
            style = style.copy(
                color = AppColors.Background,
                shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.35f),
                    offset = Offset(0f, 6f),
                    blurRadius = 8f,
                ),
            ),
        )
        // Declared after the shadow copy, so it is drawn on top of it; the gradient runs from top
        // to bottom through the start color, Secondary and Tertiary.
        Text(
            text = wordmark,
            maxLines = 1,
            style = style.copy(
                brush = Brush.verticalGradient(
                    colors = listOf(gradientStartColor, AppColors.Secondary, AppColors.Tertiary),
                ),
            ),
        )
    }
}

/**
 * The lavender color at the top of the wordmark's vertical gradient.
 */
private val gradientStartColor = Color(0xFFB7A4FF)
