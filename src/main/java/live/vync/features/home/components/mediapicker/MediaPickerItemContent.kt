/*
 * Draws one album as a pill-shaped, clickable chip showing its label and item count. The chip is
 * highlighted when the album's filter equals the selected filter, and clicking it passes that
 * filter to `onSelect`.
 */
package live.vync.features.home.components.mediapicker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.vync.core.media.MediaAlbum
import live.vync.core.media.MediaPlaybackHook
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor

@Composable
fun FilterChip(
    album: MediaAlbum,
    selectedFilter: MediaPlaybackHook?,
    onSelect: (MediaPlaybackHook) -> Unit
) {
    // With a null `selectedFilter`, no chip counts as selected.
    val isSelected = album.filter == selectedFilter
    val colorScheme = MaterialTheme.colorScheme

    val containerColor =
        if (isSelected) {
            // Selected chips get an 18% tint of the primary color; unselected chips are
            // transparent, so only the border shows.
            colorScheme.primary.copy(alpha = 0.18f)
        } else {
            Color.Transparent
        }
    val textColor =
        if (isSelected) {
            colorScheme.primary
        } else {
            colorScheme.onSurface
        }

    Row(
        modifier =
            Modifier
                .clip(RoundedCornerShape(50))
                .background(containerColor)
                .border(
                    1.dp,
                    if (isSelected) colorScheme.primary.copy(alpha = 0.45f)
                    else LocalThemeColor.current,
                    RoundedCornerShape(50)
                )
                .clickable { onSelect(album.filter) }
                .padding(horizontal = 11.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(
            text = album.label,
            color = textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = AppTypography.labelSmall,
            modifier = Modifier.widthIn(max = 120.dp)
        )
        Text(
            text = album.count.toString(),
            color = colorScheme.onSurfaceVariant,
            maxLines = 1,
            style = AppTypography.labelSmall
        )
    }
}
