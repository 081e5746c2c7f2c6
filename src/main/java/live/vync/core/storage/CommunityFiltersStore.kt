/*
 * Persists one CommunityFilters value as a JSON string under a single preferences DataStore key.
 * save encodes and writes the value; load reads one snapshot and decodes it, returning null when
 * nothing is stored or decoding throws.
 */
package live.vync.core.storage

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import live.vync.features.communities.api.CommunityFilters

@Singleton
class CommunityFiltersStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val filtersKey = stringPreferencesKey("community_filters_json_v1")
    /**
     * Ignoring unknown keys lets load decode stored JSON that has fields CommunityFilters doesn't
     * declare, instead of failing to null.
     */
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun load(): CommunityFilters? {
        val raw = context.communityFiltersDataStore.data.first()[filtersKey] ?: return null
        return runCatching { json.decodeFromString(CommunityFilters.serializer(), raw) }.getOrNull()
    }

    suspend fun save(filters: CommunityFilters) {
        // If encoding throws, save returns without writing, and the stored value stays as it was.
        val raw = runCatching { json.encodeToString(CommunityFilters.serializer(), filters) }.getOrNull()
            ?: return
        context.communityFiltersDataStore.edit { prefs ->
            prefs[filtersKey] = raw
        }
    }
}
