/*
 * Renders one row of a lazy participant list: an avatar beside a single-line name, with a tap
 * reporting that participant to the callback. The class holds the list and the callback, and
 * invoke receives only an item index, so one instance can draw any row of a list built from the
 * same participants.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.vync.features.cylara.models.AudioParticipantInfo

class ParticipantListItem(
    private val participants: List<AudioParticipantInfo>,
    private val onClick: (AudioParticipantInfo) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie in 0 until participants.size, otherwise the lookup throws
        // IndexOutOfBoundsException.
        val p = participants[index]
        // Keying remember on onClick and p keeps the same lambda across recompositions until one
        // of them changes, so clickable is not handed a new callback on every pass.
        val clickCb = remember(onClick, p) { { onClick(p) } }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = clickCb)
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 40 dp avatar, with 12 dp between it and the name.
            UserAvatar(avatarUrl = p.avatarUrl, size = 40.dp)
            // The name is cut to one line so long names cannot grow the row's height.
            Text(
                p.name,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                style = AppTypography.currentTypography.bodyLarge,
            )
        }
    }
}
