package live.vync.features.account

import live.vync.core.account.AccountRecord

/**
 * A null error means no failure is recorded.
 */
data class AccountSwitcherUiState(
    val accounts: List<AccountRecord>,
    val activeUserId: String?,
    val busy: Boolean,
    val addAccountInFlight: Boolean,
    val error: AccountSwitcherError? = null,
)
