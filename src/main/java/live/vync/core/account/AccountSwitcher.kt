package live.vync.core.account

class AccountSwitcher(
    val sessionStore: AccountSessionStore,
    val rosterStore: AccountRosterStore,
    // Caller-owned teardown of the session-scoped state. It runs once the incoming session is
    // verified and before the target account is marked active.
    val teardown: AccountObserver,
    // Runs before any token moves; a throw aborts the switch.
    val beginSwitch: suspend () -> Unit,
    // Prepare the outgoing account for swapping.
    val prepareSwitch: suspend () -> Unit,
    // Adopt verification seam: asks the just-adopted session who it is. A result that differs
    // from the requested account refuses the switch and restores the outgoing account.
    val fetchAdoptedUserId: suspend () -> String?,
    val onSwitchComplete: suspend () -> Unit,
    val clock: () -> Long,
) {

    /**
     * The order is: hooks, stash, adopt, identity check, teardown, mark active, then complete.
     * Exceptions from the hooks propagate unchanged.
     */
    suspend fun switchTo(userId: String): AccountSwitchResult {
        val previousActiveId = rosterStore.loadActiveId()

        // Pre-swap hook: leave the current performer state before the tokens move.
        beginSwitch()

        // Prepare the outgoing account before the tokens move.
        prepareSwitch()

        // Stash the outgoing account's token pair. A failed stash leaves the outgoing account's
        // live token in the active slot, so swapping now would orphan it; the switch is refused
        // instead. A null outgoing id (first-ever switch) has nothing to stash.
        if (previousActiveId != null && !sessionStore.verifySession(previousActiveId)) {
            // Nothing has moved yet, so a refusal here needs no rollback.
            return SwitchFailed("could not stash the outgoing account", sessionExpired = false)
        }

        // Adopt the incoming session.
        if (!sessionStore.restoreSession(userId)) {
            // This is read before the rollback: true when no stash for userId exists at all.
            val expired = !sessionStore.hasSession(userId)
            // Roll the tokens back to the outgoing account. previousActiveId may be null on a
            // first-ever switch; then there is nothing to roll back to.
            if (previousActiveId != null) sessionStore.restoreSession(previousActiveId)
            return SwitchFailed("no stashed session for $userId", sessionExpired = expired)
        }

        // Adopt verification: prove the now-in-memory session actually belongs to the requested
        // account before anything is torn down.
        val adoptedUserId = fetchAdoptedUserId()
        // A null answer also fails this check, so an unknown identity is refused.
        if (adoptedUserId != userId) {
            // The active slot holds the incoming session, which does not identify the requested
            // account. Stash it again, then decide where to roll back to:
            //  - a real outgoing account → restore it into the active slot.
            //  - a first-ever switch (previousActiveId == null) → nothing to restore, so empty
            //    the active slot instead of leaving the unverified session active.
            sessionStore.verifySession(userId)
            // This is measured after the re-stash, so it reflects whether the stash took.
            val expired = !sessionStore.hasSession(userId)
            if (previousActiveId != null) {
                sessionStore.restoreSession(previousActiveId)
            } else {
                // This empties every token key, so no session is active after the refusal.
                AccountSessionStore.tokenKeys.forEach { sessionStore.storage.removeEncryptedString(it) }
            }
            return SwitchFailed(
                "adopted session identifies as $adoptedUserId, expected $userId",
                sessionExpired = expired,
            )
        }

        // Session-scoped teardown first.
        // Only after the stash, the adopt, and the identity check all confirm the new session
        // is the cross-account state wiped.
        teardown.tearDownSessionScopedState()

        // Mark the target active only now that teardown has run and the tokens are verified.
        rosterStore.setActiveId(userId)
        // The clock is read once, after setActiveId. Only the target's record gets the timestamp.
        val now = clock()
        // The load-map-save runs under the roster lock, so other writers holding the same lock
        // cannot interleave. An id that is not in the roster leaves the roster unchanged.
        synchronized(rosterStore) {
            val updatedRoster = rosterStore.loadRoster().map {
                if (it.userId == userId) it.copy(lastActiveAt = now) else it
            }
            rosterStore.saveRoster(updatedRoster)
        }

        // Hand over to the caller once the tokens have landed and the old session was torn down.
        onSwitchComplete()

        // This is reached only after the teardown and onSwitchComplete have both returned.
        return SwitchSucceeded
    }
}
