/*
 * Lays out a settings group: a bold, primary-colored title above a full-width rounded card with a
 * surface background and a border in the theme color, holding the caller's content.
 */
package live.vync.features.settings.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor

/**
 * The caller's modifier applies only to the outer column; the inner card always fills whatever
 * width that column gets.
 */
@Composable
fun NotificationSection(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier =
            modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            title,
            style =
                AppTypography.currentTypography().titleSmall.copy(
                    fontWeight = FontWeight.Bold,
                ),
            color = MaterialTheme.colorScheme.primary,
            modifier =
                Modifier.padding(
                    start = 8.dp,
                    top = 8.dp,
                    bottom = 8.dp,
                ),
        )
        // Clipping before the background keeps the fill inside the 16dp corners, and the border
        // uses the same shape. Padding comes last, so it insets only the content, not the border.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.surface)
                    .border(1.dp, LocalThemeColor.current, RoundedCornerShape(16.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Items are stacked with no spacing, so any gaps or dividers have to come from the
            // content itself.
            content()
        }
    }
}
