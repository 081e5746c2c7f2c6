package live.vync.core.account

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import dagger.hilt.android.qualifiers.ApplicationContext
import cleanup.purgeAccountData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import live.vync.core.database.VyncDatabase
/**
 * Concrete [RemovedAccountData] that deletes a removed account's local data.
 */
@Singleton
class RemovedAccountPurger @Inject constructor(
    @ApplicationContext private val context: Context,
    private val databaseLazy: dagger.Lazy<VyncDatabase>,
    private val rosterStore: AccountRosterStore,
    /** Shared application scope the purge runs in. */
    @Named("ApplicationScope") private val scope: CoroutineScope,
) : RemovedAccountData {

    /**
     * Returns before anything is deleted. The purge runs later on the IO dispatcher in the
     * application scope.
     */
    override fun purgeAccount(userId: String) {
        // Skip the purge while the account is active or still in the roster.
        scope.launch(Dispatchers.IO) {
            // Active and roster state are read when the job runs, not when purgeAccount was
            // called. An account re-added in between is therefore kept.
            val active = rosterStore.loadActiveId()
            if (userId == active) {
                Timber.tag("RemovedAccountPurger")
                ErrorReporter.logUserSkipped(userId)
                return@launch
            }
            if (rosterStore.loadRoster().any { it.userId == userId }) {
                Timber.tag("RemovedAccountPurger")
                ErrorReporter.logUserSkipped(userId)
                return@launch
            }
            // The database is obtained only here, so a skipped purge never creates it.
            purgeAccountData(context, databaseLazy.get(), userId)
        }
    }
}
