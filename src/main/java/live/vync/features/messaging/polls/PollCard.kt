/*
 * Draws one poll as a bordered column with three parts. At the top is the question, then one row
 * per option in position order, then a footer with the vote total or a closed label. The option
 * matching poll.myOptionId is filled in the primary colour. While the poll is open, tapping any
 * row reports that option's id through onVote. A close action appears only for the poll's creator
 * while the poll is open. The card holds no state of its own, so a vote shows only once the caller
 * passes in an updated Poll.
 */
package live.vync.features.messaging.polls

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.social.features.messaging.models.Poll
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor

/**
 * One poll of a conversation: the question, each option with its votes (the caller's choice
 * filled), the total, and a close action for the poll's creator while it is open.
 */
@Composable
fun PollCard(
    poll: Poll,
    currentUserId: String?,
    onVote: (String) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same shape is used for clip and border, so the outline follows the rounded corners.
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(MaterialTheme.colorScheme.background)
            .border(1.dp, LocalThemeColor.current, shape)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = poll.question,
            style = AppTypography.currentTypography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onSurface,
        )
        // Options are sorted into a new list, so poll.options is left in place. Options with equal
        // positions keep their incoming order.
        poll.options.sortedBy { it.position }.forEach { option ->
            val isSelected = option.id == poll.myOptionId
            // Clipping comes before the background, so the selected fill is rounded. Unselected
            // rows get only an outline. On a closed poll, taps are ignored but the choice still
            // shows. Tapping the already selected option calls onVote again with the same id.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .then(
                        if (isSelected) Modifier.background(MaterialTheme.colorScheme.primary)
                        else Modifier.border(1.dp, LocalThemeColor.current, RoundedCornerShape(16.dp))
                    )
                    .clickable(enabled = !poll.isClosed) { onVote(option.id) }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The text colour follows the fill: onPrimary on the primary background, onSurface
                // on the outlined rows.
                val color = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
                // The weight lets the option text take the free width, which keeps the vote count
                // at the row's right end.
                Text(option.text, style = AppTypography.currentTypography.bodySmall, color = color, modifier = Modifier.weight(1f))
                Text(option.votes.toString(), style = AppTypography.currentTypography.bodySmall, color = color)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A closed poll shows the closed label instead of the total. totalVotes both picks the
            // plural form and fills the number, so 1 and 5 get different wording.
            Text(
                text = if (poll.isClosed) stringResource(R.string.poll_closed)
                else pluralStringResource(R.plurals.poll_total_votes, poll.totalVotes, poll.totalVotes),
                style = AppTypography.currentTypography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.weight(1f),
            )
            // Hidden when no user is signed in. It is also hidden when creator is null, because a
            // null id never equals a non-null user id.
            if (!poll.isClosed && currentUserId != null && poll.creator?.id == currentUserId) {
                // Padding comes after clickable, so the 4 dp around the text is part of the tap
                // area.
                Text(
                    text = stringResource(R.string.polls_close_poll),
                    style = AppTypography.currentTypography.bodySmall.copy(fontWeight = FontWeight.Medium),
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.clickable(onClick = onClose).padding(4.dp),
                )
            }
        }
    }
}
