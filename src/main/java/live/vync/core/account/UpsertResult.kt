package live.vync.core.account

/**
 * Result of a roster upsert.
 */
data class UpsertResult(
    val roster: List<AccountRecord>,
    val evicted: AccountRecord?,
)
