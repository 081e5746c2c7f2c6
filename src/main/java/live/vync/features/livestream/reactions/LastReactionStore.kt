/*
 * Persists one reaction key in the livestream reaction DataStore and exposes it as a flow. Writes
 * are accepted only for keys present in ReactionFormatter.emojis, and the flow yields null until a
 * key is stored.
 */
package live.vync.features.livestream.reactions

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LastReactionStore(private val context: Context) {
    private val key = stringPreferencesKey("last_used_reaction_key")
    /**
     * distinctUntilChanged stops repeat emissions when other preferences in the same store change.
     */
    val lastUsed: Flow<String?> = context.livestreamReactionDataStore.data.map { it[key] }.distinctUntilChanged()

    suspend fun setLastUsed(key: String) {
        if (ReactionFormatter.emojis.containsKey(key)) {
            context.livestreamReactionDataStore.edit { it[this.key] = key }
        }
    }
}
