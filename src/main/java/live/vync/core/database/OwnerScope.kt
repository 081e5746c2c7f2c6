package live.vync.core.database

import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.account.AccountRosterStore

/** Resolves which account owns locally stored rows, based on the account roster. */
@Singleton
class OwnerScope @Inject constructor(
    private val roster: AccountRosterStore
) {
    /** The active account's id, or [LEGACY] while no account is active. */
    fun activeAccountId(): String = roster.loadActiveId() ?: LEGACY

    /**
     * LEGACY is a fixed string, so every row stored while no account is active shares one owner
     * scope.
     */
    companion object {
        /** Owner scope used while no account is active. */
        const val LEGACY = "!no-active-account"
    }
}
