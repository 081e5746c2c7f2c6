/*
 * Handles each emitted string by hiding the account switcher, then reloading the profile with
 * refresh enabled.
 */
package live.vync.features.main.navigation

import androidx.compose.runtime.MutableState
import live.vync.features.profile.viewmodel.ProfileViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class AccountSwitchCollector(
    private val profileViewModel: ProfileViewModel,
    private val isAccountSwitcherVisible: MutableState<Boolean>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        isAccountSwitcherVisible.value = false
        // The emitted value is unused, so every emission triggers the same reload.
        profileViewModel.loadProfile(refresh = true)
    }
}
