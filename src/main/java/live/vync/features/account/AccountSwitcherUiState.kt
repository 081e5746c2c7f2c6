/*
 * Immutable snapshot of the account switcher screen; only accounts and activeUserId lack defaults.
 */
package live.vync.features.account

import live.vync.core.account.AccountRecord

data class AccountSwitcherUiState(
    val accounts: List<AccountRecord>,
    val activeUserId: String?,
    val busy: Boolean = false,
    val addAccountInFlight: Boolean = false,
    val error: AccountSwitcherError? = null,
)
