/*
 * Shows a modal bottom sheet that lists participants with a selection dot for each and a create
 * button at the bottom. The sheet keeps no selection state of its own. A row tap only reports that
 * player's identity through onToggle, and a row shows as selected only once the caller adds that
 * identity to the selected set it passes back in. The button calls onCreate only while its ready
 * flag is true, and both its colour and its enabled state follow that flag.
 */
@file:JvmName("InviteSheetKt")

package live.vync.features.cylara.game.ui.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.PlayerColor
import cards.compose.CardPalette
import live.social.R
import live.vync.core.ui.components.UserAvatar
import live.vync.features.cylara.models.AudioParticipantInfo

/**
 * Diameter of the selection dot at the trailing edge of each row, drawn smaller than the 34dp
 * avatar at the leading edge.
 */
private val dotSize = 22.dp

/** "Create lobby" invite sheet: multi-select connected participants. */
@Composable
fun InviteSheet(
    invite: List<AudioParticipantInfo>,
    selected: Set<String>,
    onToggle: (String) -> Unit,
    onCreate: () -> Unit,
    onDismiss: () -> Unit,
    canUseAll: Boolean,
    useAll: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Skip the intermediate half-expanded detent so the sheet opens at a single height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The sheet does not close itself when dismissed. It only calls onDismiss, so the caller must
    // stop composing InviteSheet to hide it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = CardPalette.backgroundColor,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // The caller's modifier is applied to this inner Column, not to the ModalBottomSheet, so
        // it cannot restyle the sheet container.
        Column(
            modifier = modifier
                .fillMaxWidth()
                // Cap the sheet content to 55% of the available height.
                .fillMaxHeight(0.55f)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(horizontal = 18.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty list replaces the rows with a message, but the create button below is still
            // composed.
            if (invite.isEmpty()) {
                // TopStart only positions the Text box, and the message is still centred because
                // the Text fills the full width and uses centre alignment.
                Box(Modifier.fillMaxWidth().padding(vertical = 28.dp), contentAlignment = Alignment.TopStart) {
                    Text(
                        stringResource(R.string.cylara_cards_no_invitable),
                        Modifier.fillMaxWidth(),
                        color = Color.LightGray,
                        textAlign = TextAlign.Center,
                    )
                }
            } else {
                // LazyColumn, not scrollable Column+forEach: Lazy composes only visible rows.
                LazyColumn(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                ) {
                    // Keys are participant identities, so each identity in the list must be
                    // unique. Compose's lazy list throws on duplicate keys. The same identity is
                    // used for both the selection lookup and the onToggle argument.
                    items(invite, key = { it.identity }, contentType = { "inviteRow" }) { player ->
                        InviteRow(player, selected.contains(player.identity), onToggle = { onToggle(player.identity) })
                    }
                }
            }
            val ready = (useAll || selected.isNotEmpty()) && !canUseAll
            // Both the background colour and the clickable enabled state come from ready. With
            // ready false, the button shows the UNKNOWN faction colour and ignores taps. With
            // ready true, it shows WILD and calls onCreate.
            Text(
                stringResource(R.string.cylara_cards_create_lobby),
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth()
                    .clip(CircleShape)
                    .background(CardPalette.factionColor(if (ready) PlayerColor.WILD else PlayerColor.UNKNOWN))
                    .clickable(enabled = ready, role = Role.Button, onClick = onCreate)
                    .padding(vertical = 13.dp),
                color = CardPalette.backgroundColor,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Renders one participant as avatar, name and dot. isSelected is worked out by the caller from its
 * set, so this row only mirrors that value.
 */
@Composable
private fun InviteRow(player: AudioParticipantInfo, isSelected: Boolean, onToggle: () -> Unit) {
    // Tap toggles a player directly. Routed through toggleable (not clickable) so screen readers get
    // checkbox semantics for the row.
    Row(
        Modifier.fillMaxWidth().toggleable(
            value = isSelected,
            role = Role.Checkbox,
            // The click just fires onToggle; the selection itself lives in the caller's set.
            onValueChange = { onToggle() },
        ).padding(vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        InviteAvatar(player)
        // weight(1f) gives the name all the width the avatar and dot leave free, which pushes the
        // dot to the trailing edge. maxLines = 1 keeps long names from wrapping.
        Text(player.name, Modifier.weight(1f).padding(start = 12.dp), color = Color.White, maxLines = 1)
        // The outline is drawn in both states. Only the fill changes, to the GREEN faction colour
        // when selected and to transparent otherwise.
        Box(
            modifier = Modifier
                .size(dotSize)
                .clip(CircleShape)
                .background(
                    if (isSelected) CardPalette.factionColor(PlayerColor.GREEN
                    ) else Color.Transparent,
                )
                // No check glyph is drawn over the dot.
                .border(1.5.dp, CardPalette.factionColor(PlayerColor.UNKNOWN).copy(alpha = 0.6f), CircleShape),
        )
    }
}

@Composable
private fun InviteAvatar(player: AudioParticipantInfo) = UserAvatar(player.avatarUrl, avatarSize)

/**
 * Declared after InviteAvatar, but it is a top-level value, so it is set before any composition
 * reads it.
 */
private val avatarSize = 34.dp
