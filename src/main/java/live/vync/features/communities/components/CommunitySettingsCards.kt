package live.vync.features.communities.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppTypography

/** The cards of the community settings screen: the shape of its cards and the header card's chips. */
object CommunitySettingsCards {
    val cardShape = RoundedCornerShape(16.dp)

    /** A one-line label outlined in [color]. */
    @Composable
    fun SettingsChip(label: String, color: Color) {
        Text(
            text = label,
            color = color,
            maxLines = 1,
            style = AppTypography.currentTypography().labelSmall,
            modifier = Modifier.border(1.dp, color, RoundedCornerShape(999.dp)).padding(horizontal = 10.dp, vertical = 4.dp),
        )
    }
}

/** The title over a section of the community settings list. */
@Composable
fun SettingsSectionLabel(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold),
        modifier = modifier.padding(horizontal = 16.dp),
    )
}

/** One chip of the header card; a warning one is drawn in the error colour. */
internal data class Chip(val label: String, val isWarning: Boolean)
