/*
 * Renders a room settings menu inside a bottom sheet, choosing which rows to show from the
 * caller's role and flags. All setting values arrive as parameters and every change or action
 * leaves through a callback, so the caller owns the state and must feed updated values back in.
 * The only local state is a flag for the "Close Room" confirmation dialog, which calls
 * onConfirmLeave only once the user agrees. Rows are built from two private helpers:
 * SettingsActionRow for tappable entries that can be greyed out, and SettingsToggleRow for a
 * labelled switch.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.social.features.cylara.CylaRaRoleKt.isHostOrCohost
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper
import settings.atoms.SettingSwitch

/**
 * Rows appear in a fixed order: host toggles, mute, removed people, raise hand or step down,
 * cards, Ludo, share, report, leave, close. For example, a HOST sees the toggles, mute, removed
 * people, share and close, while an AUDIENCE member sees raise hand, share, report and leave.
 */
@Composable
fun RoomSettingsBottomSheet(
    isVisible: Boolean,
    role: CylaRaRole,
    messagesEnabled: Boolean,
    handRaiseEnabled: Boolean,
    onClose: () -> Unit,
    onMessagesChange: (Boolean) -> Unit,
    onHandRaiseChange: (Boolean) -> Unit,
    onShare: () -> Unit,
    onReport: () -> Unit,
    onConfirmLeave: () -> Unit,
    onLeave: () -> Unit,
    onRaiseOrStepDown: () -> Unit,
    showCards: Boolean = false,
    onCardsEntry: () -> Unit = {},
    showLudo: Boolean = false,
    onLudoEntry: () -> Unit = {},
    /**
     * When true, COHOST also sees "Close Room" in the settings menu.
     */
    canCloseAsCohost: Boolean = false,
    onMuteEveryone: () -> Unit = {},
    cohostsCanRemove: Boolean? = null,
    onCohostsCanRemoveChange: (Boolean) -> Unit = {},
    onRemovePeople: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Returning before remember means a hidden sheet composes nothing, so the dialog flag is
    // dropped and the sheet reopens with the dialog closed.
    if (!isVisible) return

    val isHost = role == CylaRaRole.HOST
    // Only the close row sets this to true. Dismissing the dialog, "Yes" and "No" all reset it to
    // false.
    val showLeaveDialog = remember { mutableStateOf(false) }

    // Dismissing the sheet only calls onClose. The caller has to pass isVisible = false for the
    // sheet to disappear.
    BottomSheetWrapper(
        onDismiss = onClose
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.room_settings_title),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = AppTypography.current.titleMedium.copy(fontWeight = FontWeight.Medium)
                )
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }

            // These switches show the values passed in. A toggle calls the callback, and the
            // switch moves only when the caller recomposes with the new value.
            if (isHost) {
                SettingsToggleRow(
                    iconRes = R.drawable.ic_comment,
                    text = stringResource(R.string.room_settings_messages),
                    checked = messagesEnabled,
                    onCheckedChange = onMessagesChange
                )
                SettingsToggleRow(
                    iconRes = R.drawable.ic_person_2,
                    text = stringResource(R.string.room_settings_hand_raise),
                    checked = handRaiseEnabled,
                    onCheckedChange = onHandRaiseChange
                )
                // A null cohostsCanRemove hides this row entirely, and a non-null value drives the
                // switch directly.
                if (role == CylaRaRole.HOST && cohostsCanRemove != null) {
                    SettingsToggleRow(
                        iconRes = R.drawable.ic_shield,
                        text = stringResource(R.string.room_settings_cohosts_can_remove),
                        checked = cohostsCanRemove == true,
                        onCheckedChange = onCohostsCanRemoveChange
                    )
                }
                // The divider separates the host-only toggles from the action rows, so it appears
                // only when those toggles are shown.
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = MaterialTheme.colorScheme.outlineVariant
                )
            }

            // Whether mute is offered depends on what isHostOrCohost returns for the role. Its
            // spacer keeps the gap consistent with the rows below.
            if (isHostOrCohost(role)) {
                SettingsActionRow(
                    iconRes = R.drawable.ic_mic_off,
                    text = stringResource(R.string.room_settings_mute_everyone),
                    onClick = onMuteEveryone
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            if (isHost) {
                SettingsActionRow(
                    iconRes = R.drawable.ic_block,
                    text = stringResource(R.string.room_removed_people),
                    onClick = onRemovePeople
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // If handRaiseEnabled is false, an AUDIENCE member gets "raise hand (Disabled)" with
            // the row disabled and greyed. A SPEAKER always gets an enabled "step down" row,
            // whatever handRaiseEnabled says.
            if (role == CylaRaRole.AUDIENCE || role == CylaRaRole.SPEAKER) {
                val isEnabled = role == CylaRaRole.SPEAKER || handRaiseEnabled
                val iconRes =
                    if (role == CylaRaRole.AUDIENCE) R.drawable.ic_pointer_up else R.drawable.ic_pointer_down
                val text =
                    when {
                        // The suffix is appended as a literal English string after the localized
                        // text.
                        role == CylaRaRole.AUDIENCE && !handRaiseEnabled -> stringResource(
                            R.string.room_raise_hand
                        ) + " (Disabled)"

                        else -> stringResource(
                            if (role == CylaRaRole.AUDIENCE) {
                                R.string.room_raise_hand
                            } else {
                                R.string.room_step_down
                            }
                        )
                    }
                SettingsActionRow(
                    iconRes = iconRes,
                    text = text,
                    enabled = isEnabled,
                    onClick = onRaiseOrStepDown
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The cards entry uses a different label for the host than for everyone else.
            if (showCards) {
                SettingsActionRow(
                    iconRes = R.drawable.ic_cards_entry,
                    text = stringResource(if (isHost) R.string.cylara_cards_entry_host else R.string.cylara_cards_entry_guest),
                    onClick = onCardsEntry
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The Ludo entry reuses the cards icon.
            if (showLudo) {
                SettingsActionRow(
                    iconRes = R.drawable.ic_cards_entry,
                    text = stringResource(R.string.cylara_ludo_entry_label),
                    onClick = onLudoEntry
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Share is the only row shown for every role with no condition.
            SettingsActionRow(
                iconRes = R.drawable.ic_share,
                text = stringResource(R.string.room_settings_share),
                onClick = onShare
            )

            // Report is shown for every non-host role, COHOST included.
            if (!isHost) {
                SettingsActionRow(
                    iconRes = R.drawable.ic_info,
                    text = stringResource(R.string.room_settings_report),
                    onClick = onReport,
                    color = MaterialTheme.colorScheme.error
                )
            }

            // Leave calls onLeave straight away, with no confirmation dialog. Only the close row
            // goes through the dialog.
            if (!isHost) {
                SettingsActionRow(
                    iconRes = R.drawable.ic_close_alt,
                    text = stringResource(R.string.room_settings_leave),
                    onClick = onLeave,
                    color = MaterialTheme.colorScheme.error
                )
            }

            // HOST always shows "Close Room". A COHOST only sees it when
            // `canCloseAsCohost` is on.
            if (isHost || (role == CylaRaRole.COHOST && canCloseAsCohost)) {
                val closeText = stringResource(R.string.room_settings_close)

                // Tapping only raises the dialog flag. onConfirmLeave runs later, from the
                // dialog's "Yes" button.
                SettingsActionRow(
                    iconRes = R.drawable.ic_close_alt,
                    text = closeText,
                    onClick = { showLeaveDialog.value = true },
                    color = MaterialTheme.colorScheme.error
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
        }

        // The dialog sits inside the sheet's content but outside the Column, so it is laid out
        // separately from the rows. It stays up until the flag is reset.
        if (showLeaveDialog.value) {
            AlertDialog(
                onDismissRequest = { showLeaveDialog.value = false },
                title = { Text(text = "Confirm") },
                text = { Text(text = "Are you sure to leave the room?") },
                confirmButton = {
                    TextButton(onClick = {
                        showLeaveDialog.value = false
                        onConfirmLeave()
                    }) {
                        Text(text = "Yes")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showLeaveDialog.value = false }) {
                        Text(text = "No")
                    }
                }
            )
        }
    }
}

/**
 * Builds one tappable row with an icon and a label. When enabled is false, clicks are ignored and
 * both icon and text switch to PaleBlue, overriding any color passed in. Destructive rows pass the
 * error color, and the rest use onSurface by default.
 */
@Composable
private fun SettingsActionRow(
    iconRes: Int,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colorScheme.onSurface
) {
    // The single textColor value tints both the icon and the label, so they always match.
    val textColor = if (enabled) color else AppColors.PaleBlue
    // Padding is applied after clickable, so the touch area includes the vertical padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = enabled,
                onClick = onClick
            )
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = textColor
        )
        Text(
            text = text,
            color = textColor,
            style = AppTypography.current.bodyMedium
        )
    }
}

/**
 * Builds one row with an icon and label on the left and a SettingSwitch pushed to the right by
 * SpaceBetween. The row itself is not clickable, so toggling goes only through the switch.
 */
@Composable
private fun SettingsToggleRow(
    iconRes: Int,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.current.bodyMedium
            )
        }

        // The checked value is passed straight through, so the switch shows whatever the caller
        // supplies and reports user toggles through onCheckedChange.
        SettingSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}
