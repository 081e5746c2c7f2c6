package live.vync.core.account

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountRegistrar @Inject constructor(
    private val rosterStore: AccountRosterStore,
    private val sessionStore: AccountSessionStore,
    val purgeHook: AccountPurger,
) {
    /**
     * The active account is never removed, even without a session. Every removed id is dropped
     * from the roster and its session cleared before any purge runs. The result is empty when
     * nothing qualifies.
     */
    fun removeInactiveAccounts(): ArrayList<String> {
        val activeId = rosterStore.loadActiveId()
        val roster = rosterStore.loadRoster().map { it.userId }
        val removed = roster.filterTo(ArrayList()) { it != activeId && !sessionStore.hasSession(it) }
        removed.forEach {
            rosterStore.removeAccount(it)
            sessionStore.clearSession(it)
        }
        removed.forEach { purgeHook.purgeAccount(it) }
        return removed
    }

    /**
     * Only builds the record and never writes it to the roster. Example: an existing record with
     * addedAt 100 and now 500 gives addedAt 100 and lastActiveAt 500.
     */
    fun upsertAccount(
        userId: String,
        username: String?,
        displayName: String?,
        avatarUrl: String?,
        nowEpochSeconds: Long,
    ): AccountRecord {
        val existing = rosterStore.loadRoster().firstOrNull { it.userId == userId }
            ?: return buildRecord(userId, username, displayName, avatarUrl, nowEpochSeconds)
        // Blank or missing values fall back to the stored record; the original addedAt is kept.
        val newRecord = buildRecord(
            userId = userId,
            username = username?.ifBlank { null } ?: existing.username,
            displayName = displayName?.ifBlank { null } ?: existing.displayName,
            avatarUrl = avatarUrl?.ifBlank { null } ?: existing.avatarUrl,
            nowEpochSeconds = nowEpochSeconds,
        )
        return newRecord.copy(addedAt = existing.addedAt)
    }

    companion object {
        /**
         * A null username becomes an empty string, while displayName and avatarUrl stay null.
         */
        fun buildRecord(
            userId: String,
            username: String?,
            displayName: String?,
            avatarUrl: String?,
            nowEpochSeconds: Long,
        ): AccountRecord = AccountRecord(
            userId = userId,
            username = username.orEmpty(),
            displayName = displayName,
            avatarUrl = avatarUrl,
            addedAt = nowEpochSeconds,
            lastActiveAt = nowEpochSeconds,
        )
    }
}
