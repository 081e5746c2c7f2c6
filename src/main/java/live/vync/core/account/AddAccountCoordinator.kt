package live.vync.core.account

import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber
import reporting.ErrorReporter
import javax.inject.Inject
import javax.inject.Singleton
import live.vync.features.auth.repository.AuthRepository
/**
 * Completes or rolls back a pending add-account flow once the signed-in
 * user is known.
 */
@Singleton
class AddAccountCoordinator @Inject constructor(
    val addSessionStore: AddAccountSessionStore,
    val sessionStore: AccountSessionStore,
    val rosterStore: AccountRosterStore,
    private val authRepository: AuthRepository,
    private val registrar: AccountRegistrar,
    val clock: () -> Long,
) {

    private companion object {
    }

    /**
     * Resolves the pending add-account session against the user that is
     * currently signed in. The pending session is cleared once the signed-in
     * user is looked up.
     */
    suspend fun complete(): AddAccountOutcome {
        // Without a pending session nothing is cleared or looked up.
        val session = addSessionStore.loadPendingSession() ?: return Failed("no add in progress")
        val current = authRepository.fetchAuthenticatedUserId()
        // The pending session is cleared even here, so calling complete again reports "no add in
        // progress".
        if (current.isNullOrBlank()) {
            addSessionStore.clearPendingSession()
            return Failed("could not confirm who is signed in")
        }

        addSessionStore.clearPendingSession()

        // Signing in as an already known account drops that account's saved snapshot. Its session
        // now lives in the live keys.
        if (session.knownUserIds.contains(current)) {
            sessionStore.clearSession(current)
            return SwitchedToExisting(current)
        }
        return Added(current)
    }

    /**
     * Resolves a pending add-account session left behind by an earlier run.
     * Returns the outcome, or null if no pending session was found or the
     * recovery failed. The pending session is always cleared.
     */
    suspend fun recoverOnLaunch(): AddAccountOutcome? {
        val session = addSessionStore.loadPendingSession() ?: return null
        // The finally block clears the pending session on every path, exceptions included, so
        // recovery runs at most once per pending session.
        return try {
            val currentUserId = authRepository.fetchAuthenticatedUserId()
            if (currentUserId.isNullOrBlank()) {
                // Nobody is signed in: fall back to the outgoing account.
                if (!sessionStore.restoreSession(session.outgoingUserId)) {
                    Timber.tag("AddAccountCoordinator")
                    ErrorReporter.logUserFailure(session.outgoingUserId)
                    null
                } else {
                    rosterStore.setActiveId(session.outgoingUserId)
                    RolledBack(session.outgoingUserId)
                }
            } else if (currentUserId == session.outgoingUserId) {
                Finished(currentUserId)
            } else if (rosterStore.loadRoster().any { it.userId == currentUserId } &&
                rosterStore.loadActiveId() == currentUserId
            ) {
                Completed(currentUserId)
            } else {
                // Register the signed-in account; an account evicted to make
                // room loses its saved session and local data.
                val now = clock()
                val roster = rosterStore
                // addRecord returns the record it evicted, or null. An evicted account loses its
                // snapshot first and then its local data. The purge itself skips ids that are
                // still active or in the roster.
                val evicted = roster.upsertRecord(AccountRegistrar.buildRecord(currentUserId, null, null, null, now))
                if (evicted != null) {
                    val evictedId = evicted.userId
                    sessionStore.clearSession(evictedId)
                    registrar.purgeHook.purgeAccount(evictedId)
                }
                // Set active only after the record is in the roster.
                roster.setActiveId(currentUserId)
                Added(currentUserId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("AddAccountCoordinator")
            ErrorReporter.logFailure(e)
            null
        } finally {
            addSessionStore.clearPendingSession()
        }
    }
}
