/*
 * Keeps a set of seen reveal IDs in a Preferences DataStore, read back either as a one-shot
 * "anything seen" check or as a per-ID flow. Writes go through edit, which applies each
 * read-modify-write atomically.
 */
package live.vync.core.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class RevealSeenStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * All IDs share one string-set key, so removing it clears every ID at once.
     */
    private val seenKey = stringSetPreferencesKey("revealed_feeds_seen")

    suspend fun markSeen(revealId: String) {
        context.revealSeenDataStore.edit { preferences ->
            val current = preferences[seenKey] ?: emptySet()
            // Adding an ID already present leaves the set unchanged, e.g. {"a"} + "a" stays {"a"}.
            val next = current + revealId
            preferences[seenKey] = next
        }
    }

    /**
     * Reads only the current snapshot and ignores which IDs are stored, so it returns true once
     * any ID has been marked.
     */
    suspend fun has(): Boolean {
        val seen: Set<String?>? = context.revealSeenDataStore.data.first()[seenKey]
        return seen != null && seen.isNotEmpty()
    }

    /**
     * The data flow emits on every preference change, but distinctUntilChanged passes on only real
     * flips between false and true.
     */
    fun observeSeen(revealId: String): Flow<Boolean> =
        context.revealSeenDataStore.data.map { preferences ->
            preferences[seenKey]?.contains(revealId) == true
        }.distinctUntilChanged()

    suspend fun clearAll() {
        context.revealSeenDataStore.edit { preferences ->
            preferences.remove(seenKey)
        }
    }
}
