/*
 * Shows the account switcher as a modal bottom sheet, but only while visible. On each showing it
 * asks the view model to refresh the accounts, then closes itself through onDismiss whenever the
 * view model reports a switch. The rows come from the view model's state: one per account, keyed
 * by user id, then the add-account row, then an error message when the state carries one. The add
 * row is disabled while the state is busy or an add is already in flight. Java code reaches these
 * functions through the class name AccountSwitcherComposables.
 */
@file:JvmName("AccountSwitcherComposables")

package live.vync.features.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.core.account.AccountRecord
import live.vync.core.ui.components.UserAvatar

/**
 * The account switcher: the signed-in accounts (the active one first and ticked; a tap switches to
 * another) and a row to add one. A finished switch closes the sheet; a failed one says why.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountSwitcherSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onAddAccount: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AccountSwitcherViewModel = hiltViewModel(),
) {
    // Returning before anything else means the state is not collected and the effect is not
    // launched while hidden. Hiding the sheet removes the effect from composition, which cancels
    // its collection.
    if (!visible) return
    // Each later read of state.value inside the sheet subscribes that spot to the view model's
    // state, so rows, the add row and the error recompose when it changes.
    val state = viewModel.state.collectAsState()
    // Keyed on the view model, the effect starts once per showing rather than on every
    // recomposition. The refresh is called first, because collect then suspends for as long as the
    // flow is active. Each switch event the flow emits calls onDismiss.
    LaunchedEffect(viewModel) {
        viewModel.refreshAccounts()
        viewModel.switchEventFlow.collect { onDismiss() }
    }
    // A swipe down or a tap outside the sheet calls onDismiss directly, without going through the
    // view model.
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier) {
        val accounts = state.value.accounts
        // One row builder is made for the current account list and then called with the item scope
        // and the index of each row.
        val rowContent = AccountListItemContent(accounts, viewModel, state)
        LazyColumn(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            // Keying rows by userId lets Compose keep each row's state when the order changes, for
            // example when a new active account moves to the top. LazyColumn rejects duplicate
            // keys, so the list must not hold the same userId twice.
            items(accounts.size, key = { accounts[it].userId }) { index -> rowContent(this, index) }
            item(key = "add-account") {
                // The row is blocked while a switch is busy or an add is already under way, so a
                // second tap cannot start another add.
                AddAccountRow(enabled = !state.value.busy && !state.value.addAccountInFlight, onClick = onAddAccount)
            }
            state.value.error?.let { error ->
                item(key = "error") {
                    // Only SessionExpired gets its own text; any other error shows the generic
                    // switch-failed message.
                    Text(
                        text = stringResource(
                            if (error == AccountSwitcherError.SessionExpired) R.string.account_switch_session_expired
                            else R.string.account_switch_failed
                        ),
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                    )
                }
            }
        }
    }
}

/** One account: avatar, name and @username; the active one carries a tick. */
@Composable
internal fun accountRowDefault(account: AccountRecord, isActive: Boolean, enabled: Boolean, onSwitch: () -> Unit) {
    // A row is tappable only when it is enabled and not the active account, so tapping the active
    // one does nothing. A disabled row is drawn at half opacity. Padding comes after clickable, so
    // the padded area is part of the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled && !isActive, onClick = onSwitch)
            .alpha(if (enabled) 1f else 0.5f)
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The 40dp avatar matches the 40dp icon box of the add row, so the two rows line up.
        UserAvatar(avatarUrl = account.avatarUrl, size = 40.dp)
        // The weighted column takes all width left after the avatar, which pushes the tick to the
        // row's end.
        Column(Modifier.weight(1f)) {
            // A null or blank display name falls back to the username. For example, a display name
            // of "  " shows the username.
            Text(account.displayName?.takeIf { it.isNotBlank() } ?: account.username, style = MaterialTheme.typography.titleMedium)
            Text("@" + account.username, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The tick carries a content description, so screen readers announce which account is
        // active.
        if (isActive) Icon(Icons.Default.Check, contentDescription = stringResource(R.string.account_switch_active), tint = MaterialTheme.colorScheme.primary)
    }
}

/**
 * Draws the add-account row beneath the account list. It is tappable only when enabled, and it is
 * not dimmed when disabled.
 */
@Composable
private fun AddAccountRow(enabled: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The icon is padded 8dp inside a 40dp box to line up with the avatars above. It has no
        // description because the text beside it names the action.
        Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(40.dp).padding(8.dp))
        Text(stringResource(R.string.account_switch_add), style = MaterialTheme.typography.titleMedium)
    }
}
