/*
 * Keeps seen tutorial spotlights as boolean flags: progress maps each store snapshot to the set of
 * kinds flagged true, and mark sets one flag so that set grows.
 */
package live.vync.core.storage

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import live.vync.features.cylara.game.ui.table.SpotlightKind

class TutorialProgressStore(context: Context) {
    private val dataStore = context.tutorialProgressDataStore

    // Spotlights that have already been marked as seen.
    val progress: Flow<Set<SpotlightKind>>
        get() = dataStore.data
            .map { prefs ->
                SpotlightKind.entries.filter { prefs[it.prefKey()] == true }.toSet()
            }
            .distinctUntilChanged()

    /**
     * Marking a kind twice is harmless, since the flag is just set to true again.
     */
    suspend fun mark(kind: SpotlightKind) {
        dataStore.edit { prefs ->
            prefs[kind.prefKey()] = true
        }
    }

    /**
     * Kinds that share the same key would share one flag.
     */
    private fun SpotlightKind.prefKey() = booleanPreferencesKey("vync_cards_spotlight_" + key)
}
