/*
 * Shows a bottom sheet that lets the host either leave or end an audio room and, in handover mode,
 * swaps its content for a list of participants to pass the room to. A single remembered flag
 * decides which of the two views the column renders, and only the leave row's click sets it. Every
 * action goes back out through the caller's callbacks (onLeave, onLeaveAsHandover, onEndClick,
 * onDismiss); the sheet does not change the room itself. ExitRow draws both exit rows with shared
 * spacing, dimming and tint.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.social.features.cylara.CylaRaAction
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper

/**
 * Host **Leave / End** sheet. **Leave** is always shown; its hint and availability depend on
 * [action]:
 *
 *  - [CylaRaAction.COHOST_ONLY]      → hint about leaving as co-host.
 *  - [CylaRaAction.HANDOVER_ONLY]    → tapping leave switches the sheet to a participant list
 *                                          to pick who takes over before leaving.
 *  - [CylaRaAction.UNAVAILABLE]      → leave is disabled with an explanation.
 *
 * **End** is always enabled.
 */
@Composable
internal fun RoomExitSheet(
    action: CylaRaAction,
    avatarCandidates: List<AudioParticipantInfo>,
    onLeave: () -> Unit,
    onLeaveAsHandover: (AudioParticipantInfo) -> Unit,
    onEndClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Starts false, so the exit view shows first. Nothing here sets it back to false, and remember
    // has no keys, so a later change of action doesn't reset it; once the picker opens it stays
    // until the sheet leaves composition.
    var showHandover by remember { mutableStateOf(false) }
    BottomSheetWrapper(onDismiss = onDismiss, color = cylaRaChromeColor()) {
        // The same padding and 6 dp gaps frame both views, so switching views keeps the sheet's
        // edges in place.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            if (!showHandover) {
                // ── Exit (Leave / End) ──
                Text(
                    stringResource(R.string.cylara_exit_title),
                    style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.padding(bottom = 8.dp),
                )
                // This when covers every CylaRaAction, so a new enum value won't compile until
                // it gets a hint.
                val leaveHint = when (action) {
                    CylaRaAction.COHOST_ONLY  -> stringResource(R.string.cylara_exit_leave_cohost_hint)
                    CylaRaAction.HANDOVER_ONLY -> stringResource(R.string.cylara_exit_leave_handover_hint)
                    CylaRaAction.UNAVAILABLE  -> stringResource(R.string.cylara_exit_leave_unavailable)
                }
                // With HANDOVER_ONLY a tap only opens the picker and onLeave is not called. With
                // COHOST_ONLY it calls onLeave at once. With UNAVAILABLE the row is disabled, so
                // neither happens.
                ExitRow(
                    iconRes = R.drawable.ic_leave,
                    title = stringResource(R.string.cylara_exit_leave),
                    subtitle = leaveHint,
                    onClick = remember(action, onLeave) {
                        {
                            // The lambda is remembered with action and onLeave as keys, so it is
                            // rebuilt when either changes; without them it would keep testing the
                            // first action. It writes through the remembered state, so even the
                            // cached lambda's write reaches the next recomposition.
                            if (action == CylaRaAction.HANDOVER_ONLY) showHandover =
                                true else onLeave()
                        }
                    },
                    enabled = action != CylaRaAction.UNAVAILABLE,
                )
                // End has no subtitle and no enabled flag, so it stays clickable for every action,
                // and exitColor tints both its icon and its title.
                ExitRow(
                    iconRes = R.drawable.ic_close_alt,
                    title = stringResource(R.string.cylara_exit_end),
                    subtitle = null,
                    onClick = onEndClick,
                    tint = exitColor,
                )
            } else {
                // ── Handover picker ──
                Text(
                    stringResource(R.string.cylara_handover_title),
                    style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    stringResource(R.string.cylara_handover_hint),
                    style = AppTypography.currentTypography().bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(bottom = 8.dp),
                )
                // Caps the list at 360 dp so a long participant list scrolls inside the sheet,
                // while a shorter one takes only its own height. The content lambda is keyed on
                // the candidates and the callback, so a new list or callback rebuilds the items
                // instead of showing stale ones.
                LazyColumn(
                    modifier = Modifier.heightIn(max = 360.dp),
                    content = remember(avatarCandidates, onLeaveAsHandover) {
                        {
                            // Items are keyed by identity, so each identity must be unique:
                            // LazyColumn throws on duplicate keys. An empty list shows only the
                            // title and hint, with nothing to pick.
                            itemsIndexed(avatarCandidates, key = { _, it -> it.identity }) { _, p ->
                                Row(
                                    modifier = Modifier.fillMaxWidth()
                                        .clickable { onLeaveAsHandover(p) }
                                        .padding(vertical = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // A tap anywhere on the full-width row passes that participant
                                    // to onLeaveAsHandover. The sheet neither closes nor resets
                                    // the flag, so what follows is up to the caller. weight(1f)
                                    // gives the name the row's remaining width.
                                    Text(
                                        p.name,
                                        style = AppTypography.currentTypography().bodyMedium,
                                        color = MaterialTheme.colorScheme.onSurface,
                                        modifier = Modifier.weight(1f),
                                    )
                                }
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Draws one tappable row made of an icon, a bold title and an optional subtitle, used by both the
 * Leave and End entries.
 */
@Composable
private fun ExitRow(
    iconRes: Int,
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
    enabled: Boolean = true,
    tint: Color = MaterialTheme.colorScheme.onSurface,
) {
    // clickable sits outside the padding, so the 12 dp vertical padding is part of the tap target.
    // When disabled, clickable ignores taps and alpha 0.45 dims the icon, title and subtitle
    // together.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.45f)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription keeps the icon out of accessibility labels, leaving the title
        // beside it to name the action. tint colours both icon and title, while the subtitle
        // always uses onSurfaceVariant.
        Icon(painterResource(iconRes), contentDescription = null, tint = tint, modifier = Modifier.padding(4.dp))
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                title,
                style = AppTypography.currentTypography().bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                color = tint,
            )
            // A null subtitle, as End passes, leaves the title alone in the column, so spacedBy
            // adds no gap.
            if (subtitle != null) {
                Text(
                    subtitle,
                    style = AppTypography.currentTypography().bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/** Room-end destructive colour. */
private val exitColor = androidx.compose.ui.graphics.Color(0xFFEF4444)
