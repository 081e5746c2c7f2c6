/*
 * Draws a bordered, centered card with the room's name and an open button, and shows an
 * explanation line between them when the user may not open the room. Whether the button can be
 * pressed depends on both canOpen and conversationId, so either one alone can disable it.
 */
package live.vync.features.communities.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor

/**
 * The community's discussion room on the discussion tab: its name and a button that opens it.
 * Only members and the owner may open it ([canOpen]); others see why not.
 */
@Composable
fun MessageRoomCard(
    conversationId: String,
    name: String,
    canOpen: Boolean,
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border comes before the padding in the modifier chain, so the outline sits on the card's
    // edge and the content sits 16dp inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, LocalThemeColor.current, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = name, style = AppTypography.titleMedium, color = MaterialTheme.colorScheme.onBackground)
        // The explanation depends only on canOpen. If canOpen is true but the id is blank, the
        // button is disabled and no text says why.
        if (!canOpen) {
            Text(
                text = stringResource(R.string.community_room_members_only),
                style = AppTypography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
        // Both checks must pass before onOpen can fire. For example, canOpen true with a blank
        // conversationId still disables the button, so onOpen is never called without an id.
        Button(onClick = onOpen, enabled = canOpen && conversationId.isNotBlank()) {
            Text(stringResource(R.string.community_room_open))
        }
    }
}
