/*
 * Turns a flat list of individual reactions into one row of tappable chips, grouping the entries
 * by their emoji text. Each chip's label and tint come only from its own group, and the sole
 * output is the emoji passed back on tap.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import live.social.features.messaging.models.MessageReaction
import live.vync.core.theme.AppTypography

/**
 * The reactions under a bubble, one chip per emoji with its count (in first-reacted order); the
 * viewer's own reactions are tinted. A tap on a chip hands its emoji to [onReactionClick].
 */
@Composable
fun MessageReactions(
    reactions: List<MessageReaction>,
    onReactionClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    currentUserId: String,
) {
    // Chips sit 4 dp apart, and the row adds no wrapping of its own, so very many distinct emojis
    // simply extend the row.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Null and blank types are filtered out first, which is what keeps the `!!` inside groupBy
        // from ever throwing. groupBy keeps its keys in first-seen order.
        reactions.filter { !it.reactionType.isNullOrBlank() }.groupBy { it.reactionType!! }.forEach { (emoji, group) ->
            val mine = group.any { it.userId == currentUserId }
            // The label counts entries, not distinct users. One entry shows the bare emoji, while
            // three entries with the same emoji show that emoji followed by " 3".
            Text(
                text = if (group.size > 1) "$emoji ${group.size}" else emoji,
                style = AppTypography.labelSmall,
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        if (mine) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
                    )
                    .clickable { onReactionClick(emoji) }
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
    }
}
