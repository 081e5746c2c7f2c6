/*
 * Lays out a people-sheet section header: a padded full-width column whose first row holds the
 * title beside caller-supplied trailing content, with an optional hint line below it.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A section title of the room's people sheet, an optional hint line under it, and a trailing slot. */
@Composable
fun PeopleSectionHeader(title: String, hint: String?, trailing: @Composable RowScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The title's weight lets the trailing slot keep its natural width while the title
            // takes the rest of the row.
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.weight(1f),
            )
            // Composed in the row's scope, so the trailing content can use weight or align itself.
            trailing()
        }
        // Only null drops the hint; an empty string still composes a Text.
        if (hint != null) {
            Text(
                text = hint,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
