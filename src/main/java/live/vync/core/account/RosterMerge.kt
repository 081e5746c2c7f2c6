package live.vync.core.account

/** The roster's merge rules, moved here from the merged class r1 (their only caller is AccountRosterStore). */
internal object RosterMerge {
    // Adds or replaces the record; a new record may evict the oldest other account.
    fun upsert(accounts: List<AccountRecord>, record: AccountRecord, currentUserId: String): UpsertResult {
        val others = accounts.filter { it.userId != record.userId }
        // Equal sizes mean no entry shares the record's userId, so the record is new.
        if (others.size == accounts.size) {
            val evicted = evictee(currentUserId, accounts)
            var kept = accounts
            if (evicted != null) {
                kept = accounts.filter { it.userId != evicted.userId }
            }
            // When one of five accounts is evicted, the result stays at five. If evictee returns null,
            // the list grows by one.
            return UpsertResult(kept + record, evicted)
        }
        // Every entry with this userId is dropped and the record appended. A replaced account
        // therefore moves to the end, and nothing is evicted.
        return UpsertResult(others + record, null)
    }

    // Once five accounts are stored, the one added earliest (other than the current user) is evicted.
    fun evictee(currentUserId: String, existingAccounts: List<AccountRecord>): AccountRecord? {
        if (existingAccounts.size < 5) return null
        // This is null when every stored account is the current user. Ties on addedAt go to the
        // earliest in list order.
        return existingAccounts
            .filter { it.userId != currentUserId }
            .minByOrNull(AccountRecord::addedAt)
    }
}
