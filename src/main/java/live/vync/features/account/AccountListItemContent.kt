/*
 * Renders one account row by indexing into items, marking it active when its userId equals the
 * state's activeUserId, and disabling it while the state is busy.
 */
package live.vync.features.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import live.vync.core.account.AccountRecord

/**
 * Content of one [AccountRecord] row in the accounts list. The ui state is
 * read on every call.
 */
internal class AccountListItemContent(
    private val items: List<AccountRecord>,
    private val viewModel: AccountSwitcherViewModel,
    private val uiState: State<AccountSwitcherUiState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index lies outside items.
        val account = items[index]
        val isActive = account.userId == uiState.value.activeUserId
        val busy = uiState.value.busy
        // The switch lambda is remembered per viewModel and account, so recompositions reuse it
        // until either changes.
        accountRowDefault(
            account = account,
            isActive = isActive,
            enabled = !busy,
            onSwitch = remember(viewModel, account) {
                { viewModel.switchTo(account.userId) }
            },
        )
    }
}
