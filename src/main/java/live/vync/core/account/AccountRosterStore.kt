/*
 * Persists the account roster as a JSON list and the active account id as a plain string through
 * StorageManager, and exposes changes to both as StateFlows. An empty stored id means no active
 * account, both when reading and when writing. The synchronized methods reload the roster from
 * storage on every call. saveRoster bumps rosterVersion after every write.
 */
package live.vync.core.account

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import reporting.ErrorReporter
import timber.log.Timber
import live.vync.core.storage.StorageManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountRosterStore @Inject constructor(
    private val storage: StorageManager,
) {
    /**
     * Read from storage once at construction; after that it changes only through setActiveId.
     */
    private val _activeId: MutableStateFlow<String?> = MutableStateFlow(storage.getPlainString(KEY_ACTIVE_ID)?.ifEmpty { null })
    val activeId: StateFlow<String?> = _activeId.asStateFlow()

    /**
     * Starts at 0 in each process and carries no roster data; its value only changes after each
     * save.
     */
    private val _rosterVersion: MutableStateFlow<Int> = MutableStateFlow(0)
    val rosterVersion: StateFlow<Int> = _rosterVersion.asStateFlow()

    @Synchronized
    fun loadRoster(): List<AccountRecord> {
        val jsonString = storage.getPlainString(KEY_ROSTER)
        // Missing, empty or undecodable stored JSON all yield an empty list. If a caller then
        // saves, the stored value is replaced by the new list.
        if (jsonString.isNullOrEmpty()) return emptyList()
        return try {
            json.decodeFromString(kotlinx.serialization.builtins.ListSerializer(AccountRecord.serializer()), jsonString)
        } catch (e: Exception) {
            Timber.tag("AccountRosterStore")
            ErrorReporter.w(e)
            emptyList()
        }
    }

    @Synchronized
    fun loadActiveId(): String? {
        val id = storage.getPlainString(KEY_ACTIVE_ID)
        return id?.ifEmpty { null }
    }

    @Synchronized
    fun setActiveId(userId: String?) {
        storage.saveStringToStore(KEY_ACTIVE_ID, userId.orEmpty())
        _activeId.value = userId
    }

    @Synchronized
    fun upsertRecord(record: AccountRecord): AccountRecord? {
        val roster = loadRoster()
        // With no active account, the merge receives an empty string rather than null.
        val result = RosterMerge.upsert(roster, record, loadActiveId().orEmpty())
        saveRoster(result.roster)
        return result.evicted
    }

    @Synchronized
    fun removeAccount(userId: String) {
        // The roster is saved and rosterVersion is bumped even when no entry matched userId.
        val roster = loadRoster().filterNot { it.userId == userId }
        saveRoster(roster)
        if (loadActiveId() == userId) {
            setActiveId(null)
        }
    }

    fun saveRoster(roster: List<AccountRecord>) {
        val jsonString = json.encodeToString(kotlinx.serialization.builtins.ListSerializer(AccountRecord.serializer()), roster)
        storage.saveStringToStore(KEY_ROSTER, jsonString)
        // Atomic increment so observers see every roster change.
        do {
            val current = _rosterVersion.value
        } while (!_rosterVersion.compareAndSet(current, current + 1))
    }

    private companion object {
        /**
         * ignoreUnknownKeys lets stored records with extra fields still decode. explicitNulls =
         * false leaves a null displayName or avatarUrl out of the saved JSON and reads its absence
         * as null.
         */
        private val json: kotlinx.serialization.json.Json = kotlinx.serialization.json.Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            encodeDefaults = true
        }

        private const val KEY_ROSTER = "multi_account_roster"
        private const val KEY_ACTIVE_ID = "multi_account_active_id"
    }
}
