/*
 * Renders one participant row for a lazy list. The caller's index picks a participant from the
 * held list, and the row shows an avatar and a verified-name label side by side. Tapping the row
 * passes that participant to the supplied callback, but only when the participant has an actual
 * user id.
 */
package live.vync.features.messaging.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import live.vync.core.components.VerifiedName
import live.vync.core.theme.AppTypography
import live.vync.features.messaging.components.atoms.MessageAvatar
import live.social.features.messaging.models.Participant

internal class ParticipantListItemContent(
    private val participants: ArrayList<Participant>,
    private val onParticipantClick: (Participant) -> Unit,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within the list's bounds, or the ArrayList lookup throws.
        val participant = participants[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = participant.actualUserId != null) {
                    onParticipantClick(participant)
                }
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MessageAvatar(
                imageUrl = participant.avatarUrl,
                name = participant.fullName ?: participant.username ?: "Unknown",
                size = 46,
            )
            VerifiedName(
                text = participant.fullName ?: participant.username ?: "Unknown",
                badges = participant.verificationBadges.orEmpty(),
                style = AppTypography.currentTypography().bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
