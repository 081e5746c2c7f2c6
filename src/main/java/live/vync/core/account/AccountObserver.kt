package live.vync.core.account

/**
 * The caller-owned teardown of session-scoped state that [AccountSwitcher] runs once the incoming
 * session is verified and before the target account is marked active.
 */
interface AccountObserver {
    suspend fun tearDownSessionScopedState()
}
