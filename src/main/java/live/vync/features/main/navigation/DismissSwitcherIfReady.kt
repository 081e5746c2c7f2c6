/*
 * Settles a shortcut account switch once the switcher stops being busy, reopening the switcher
 * only when the switch left an error.
 */
package live.vync.features.main.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.account.AccountSwitcherUiState

private suspend fun dismissSwitcherIfReady(
    shortcutSwitchInFlight: MutableState<Boolean>,
    switcherState: State<AccountSwitcherUiState>,
    isAccountSwitcherVisible: MutableState<Boolean>,
) {
    // In every other case nothing changes, so repeated calls are harmless.
    if (shortcutSwitchInFlight.value && !switcherState.value.busy) {
        shortcutSwitchInFlight.value = false
        if (switcherState.value.error != null) {
            isAccountSwitcherVisible.value = true
        }
    }
}
