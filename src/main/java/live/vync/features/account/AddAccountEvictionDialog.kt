package live.vync.features.account

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import live.social.R
import live.vync.core.account.AccountRecord

/**
 * Confirmation dialog for adding an account, shown with the account to be removed (the roster
 * keeps five; RosterMerge.evictee picks the one that goes). Written from the compiled form
 * AddAccountEvictionDialogKt.java, which stays out of the build.
 */
@Composable
fun AddAccountEvictionDialog(evictionTarget: AccountRecord, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.add_account_evict_confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } },
        title = { Text(stringResource(R.string.add_account_evict_title)) },
        // The username stands in for a missing display name.
        text = { Text(stringResource(R.string.add_account_evict_message, 5, evictionTarget.displayName ?: evictionTarget.username)) },
    )
}
