/*
 * Collects the account switcher's switch events and hands each one to an AccountSwitchCollector,
 * which hides the switcher and reloads the profile with refresh.
 */
package live.vync.features.main.navigation

import androidx.compose.runtime.MutableState
import live.vync.features.account.AccountSwitcherViewModel
import live.vync.features.profile.viewmodel.ProfileViewModel

private suspend fun collectSwitchEvents(
    accountSwitcherViewModel: AccountSwitcherViewModel,
    profileViewModel: ProfileViewModel,
    isAccountSwitcherVisible: MutableState<Boolean>,
) {
    accountSwitcherViewModel.switchEventFlow.collect(
        AccountSwitchCollector(profileViewModel, isAccountSwitcherVisible)
    )
}
