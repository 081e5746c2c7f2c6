/*
 * Draws an 8 dp circle in the theme's secondary color to mark unread notifications; callers place
 * it through the modifier.
 */
package live.vync.features.notifications.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppColors

@Composable
fun UnreadIndicator(modifier: Modifier = Modifier) {
    // Clipping comes before background, so the color fills only the circle and not the square box.
    Box(
        modifier = modifier
            .size(8.dp)
            .clip(CircleShape)
            .background(AppColors.Secondary)
    )
}
