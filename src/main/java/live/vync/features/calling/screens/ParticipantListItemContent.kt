/*
 * Draws one row of the participant list, with the entry's display name on the left and its status
 * on the right. An instance is built over a list, then invoked with an index from a lazy list. The
 * scope argument is not used.
 */
package live.vync.features.calling.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppTypography
import live.vync.features.calling.api.CallParticipantItem
import modifiers.roundedCorners

internal class ParticipantListItemContent(
    private val participants: List<CallParticipantItem>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within the list; participants[index] throws otherwise.
        val item = participants[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .roundedCorners(10.dp)
                .background(
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                )
                .padding(horizontal = 10.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back from a non-blank full name to the username, then to a fixed label. A
            // blank username is still shown as it is.
            val displayName = item.full_name?.takeIf { it.isNotBlank() }
                ?: item.username
                ?: "User"
            // Weight 1 gives the name the remaining width, pushing the status to the row's end.
            Text(
                text = displayName,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography.bodySmall
            )
            // A status such as on_hold displays as on hold.
            Text(
                text = item.status.replace('_', ' '),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.currentTypography.labelSmall
            )
        }
    }
}
