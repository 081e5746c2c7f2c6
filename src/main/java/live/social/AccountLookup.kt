package live.social

import live.vync.core.account.AccountRecord

// Kind 0 yields the active account id (or null), any other kind the ids of all stored accounts.
class AccountLookup(
  private val activity: MainActivity,
  private val kind: Int,
) : () -> Any? {
  override fun invoke(): Any? =
    when (kind) {
      0 -> {
        val id = activity.ownerScope.activeAccountId()
        // The marker string becomes null, so callers never receive it as an account id.
        id.takeIf { it != "!no-active-account" }
      }
      else -> activity.accountRosterStore.loadRoster().map(AccountRecord::userId)
    }
}
