/*
 * Persists rewards onboarding state in a Preferences DataStore: a completion flag, a welcome-seen
 * flag and the last mission sheet day. Suspend reads take one snapshot with first(), completedFlow
 * streams the flag, and each write is a single edit transaction.
 */
package live.vync.core.storage

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class RewardsOnboardingStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * These key names identify the stored values, so renaming one loses values already saved under
     * it.
     */
    private object Keys {
        val hasOnboarded = booleanPreferencesKey("rewards_has_onboarded_v1")
        val lastMissionSheetDay = stringPreferencesKey("rewards_v2_last_mission_sheet_day")
        val seenWelcome = booleanPreferencesKey("rewards_v2_seen_welcome")
    }

    /**
     * A missing key maps to false, and distinctUntilChanged stops writes to other keys from
     * re-emitting an unchanged flag.
     */
    val completedFlow: Flow<Boolean> = context.rewardsOnboardingDataStore.data
        .map { preferences -> preferences[Keys.hasOnboarded] == true }
        .distinctUntilChanged()

    suspend fun isCompleted(): Boolean =
        context.rewardsOnboardingDataStore.data.first()[Keys.hasOnboarded] == true

    /**
     * Returns null until setLastMissionSheetDay has run, and again after reset.
     */
    suspend fun lastMissionSheetDay(): String? =
        context.rewardsOnboardingDataStore.data.first()[Keys.lastMissionSheetDay]

    suspend fun markCompleted() {
        context.rewardsOnboardingDataStore.edit { preferences ->
            preferences[Keys.hasOnboarded] = true
        }
    }

    suspend fun markV2WelcomeSeen() {
        context.rewardsOnboardingDataStore.edit { preferences ->
            preferences[Keys.seenWelcome] = true
        }
    }

    /**
     * Removing the keys, rather than writing false, returns every reader to its default of false
     * or null.
     */
    suspend fun reset() {
        context.rewardsOnboardingDataStore.edit { preferences ->
            preferences.remove(Keys.hasOnboarded)
            preferences.remove(Keys.lastMissionSheetDay)
            preferences.remove(Keys.seenWelcome)
        }
    }

    suspend fun setLastMissionSheetDay(sheetDay: String) {
        context.rewardsOnboardingDataStore.edit { preferences ->
            preferences[Keys.lastMissionSheetDay] = sheetDay
        }
    }
}
