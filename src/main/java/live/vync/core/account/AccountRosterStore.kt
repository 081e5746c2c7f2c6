package live.vync.core.account

import com.google.crypto.tink.shaded.protobuf.r1
import live.vync.core.storage.StorageManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountRosterStore @Inject constructor(
    private val storage: StorageManager,
) {
    /**
     * Seeded from storage, where an empty stored value means no active account.
     */
    private val _activeId: sh.k2_2<String?> = sh.v_2.c(storage.getPlainString(KEY_ACTIVE_ID)?.ifEmpty { null })
    val activeId: sh.q1<String?> = sh.v_2.f(_activeId)

    /**
     * Starts at 0 on each process start and is bumped once on every roster save.
     */
    private val _rosterVersion: sh.k2_2<Int> = sh.v_2.c(0)
    val rosterVersion: sh.q1<Int> = sh.v_2.f(_rosterVersion)

    @Synchronized
    fun loadRoster(): List<AccountRecord> {
        val jsonString = storage.getPlainString(KEY_ROSTER)
        // An unparseable roster gives an empty list instead of throwing, so callers see no
        // accounts.
        if (jsonString.isNullOrEmpty()) return emptyList()
        return try {
            json.b(jsonString, kotlinx.serialization.builtins.ListSerializer(AccountRecord.serializer()))
        } catch (e: Exception) {
            co.a_2.a.I("AccountRosterStore")
            jf.d_2.w()
            emptyList()
        }
    }

    @Synchronized
    fun loadActiveId(): String? {
        val id = storage.getPlainString(KEY_ACTIVE_ID)
        return id?.ifEmpty { null }
    }

    /**
     * Null is stored as an empty string, which loadActiveId reads back as null.
     */
    @Synchronized
    fun setActiveId(userId: String?) {
        storage.saveString(KEY_ACTIVE_ID, userId.orEmpty())
        _activeId.value = userId
    }

    /**
     * Saves the merged roster and returns the record that the merge evicted, or null.
     */
    @Synchronized
    fun upsertRecord(record: AccountRecord): AccountRecord? {
        val roster = loadRoster()
        val result = r1.D(roster, record, loadActiveId())
        saveRoster(result.roster)
        return result.evicted
    }

    /**
     * If the removed account was the active one, the active id is cleared as well.
     */
    @Synchronized
    fun removeAccount(userId: String) {
        val roster = loadRoster().filterNot { it.userId == userId }
        saveRoster(roster)
        if (loadActiveId() == userId) {
            setActiveId(null)
        }
    }

    fun saveRoster(roster: List<AccountRecord>) {
        val jsonString = json.c(kotlinx.serialization.builtins.ListSerializer(AccountRecord.serializer()), roster)
        storage.saveString(KEY_ROSTER, jsonString)
        // Atomic increment so observers see every roster change.
        do {
            val current = _rosterVersion.value
        } while (!_rosterVersion.compareAndSet(current, current + 1))
    }

    private companion object {
        /**
         * ignoreUnknownKeys lets stored rosters with extra fields still load. With explicitNulls
         * off, null fields are left out of the JSON.
         */
        private val json: kotlinx.serialization.json.Json = nf.d_2.a {
            ignoreUnknownKeys = true
            explicitNulls = false
            encodeDefaults = true
        }

        private const val KEY_ROSTER = "multi_account_roster"
        private const val KEY_ACTIVE_ID = "multi_account_active_id"
    }
}
