/*
 * Offers remove and ban actions for one member, each shown only when its flag allows it. With both
 * flags false, the sheet shows only the name and Cancel. Neither action closes the sheet; that is
 * left to the caller.
 */
package live.vync.features.messaging.components.bottomsheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * Removes [memberName] from the group or bans them, each offered only when allowed; a ban sends
 * the typed reason (blank when none).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoveMemberBottomSheet(
    memberName: String,
    canRemove: Boolean,
    canBan: Boolean,
    onRemove: () -> Unit,
    onBan: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The typed reason survives recomposition but resets whenever the sheet leaves composition and
    // is opened again.
    val reason = remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp)) {
            Text(text = memberName, style = AppTypography.titleMedium, modifier = Modifier.padding(vertical = 12.dp))
            // Remove takes no argument; the caller already knows which member this sheet is for.
            if (canRemove) {
                TextButton(onClick = onRemove) { Text(stringResource(R.string.group_members_remove)) }
            }
            // The reason field appears only with the ban action, since only a ban uses it.
            if (canBan) {
                OutlinedTextField(
                    value = reason.value,
                    onValueChange = { reason.value = it },
                    label = { Text(stringResource(R.string.group_members_ban_reason)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                // The reason is trimmed before sending, so a reason of only spaces arrives as an
                // empty string.
                TextButton(onClick = { onBan(reason.value.trim()) }) {
                    Text(stringResource(R.string.moderator_permissions_ban), color = MaterialTheme.colorScheme.error)
                }
            }
            // Cancel calls the same onDismiss as a swipe or tap outside the sheet.
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) }
        }
    }
}
