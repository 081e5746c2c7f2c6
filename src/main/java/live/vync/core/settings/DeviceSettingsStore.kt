/*
 * Exposes four device settings, each stored as a string in one preferences DataStore, as flows
 * that map the stored string back to an enum entry or a default. Each setter writes the entry's
 * key string through an edit, and the matching flow then emits the new entry. The home logo style
 * also has a StateFlow, collected in a scope the store owns, so callers can read its current value
 * without suspending.
 */
package live.vync.core.settings

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceSettingsStore @Inject constructor(
    @ApplicationContext context: android.content.Context,
) {

    /**
     * Every flow below reads this single store, so an edit to any key makes all of their upstreams
     * emit again; distinctUntilChanged on each flow drops those repeats.
     */
    private val dataStore = context.deviceSettingsDataStore

    // ── BottomBarStyle ────────────────────────────────────────────────────────

    val bottomBarStyle: Flow<DeviceOptions> =
        dataStore.data
            .map { prefs ->
                prefs[KEY_BOTTOM_BAR_STYLE]
                    ?.let { stored -> DeviceOptions.entries.firstOrNull { it.key == stored } }
                    ?: DeviceOptions.fallback
            }
            .distinctUntilChanged()

    /**
     * This stores the enum's value, not its name. The flow maps it back, and a string matching no
     * entry reads as the fallback, so changing an entry's value resets saved choices.
     */
    suspend fun setBottomBarStyle(style: DeviceOptions) {
        dataStore.edit { it[KEY_BOTTOM_BAR_STYLE] = style.key }
    }

    // ── ChatEnterKey ──────────────────────────────────────────────────────────

    val chatEnterKey: Flow<DeviceSettingRemoval> =
        dataStore.data
            .map { prefs ->
                prefs[KEY_CHAT_ENTER_KEY]
                    ?.let { stored -> DeviceSettingRemoval.entries.firstOrNull { it.key == stored } }
                    ?: DeviceSettingRemoval.SEND_MESSAGE
            }
            .distinctUntilChanged()

    /**
     * No stored value, or a stored string matching no entry, reads as SEND_MESSAGE rather than as
     * a fallback member.
     */
    suspend fun setChatEnterKey(key: DeviceSettingRemoval) {
        dataStore.edit { it[KEY_CHAT_ENTER_KEY] = key.key }
    }

    // ── FourthTab ─────────────────────────────────────────────────────────────

    val fourthTab: Flow<DeviceSettingUpdate> =
        dataStore.data
            .map { prefs ->
                prefs[KEY_FOURTH_TAB]
                    ?.let { stored -> DeviceSettingUpdate.entries.firstOrNull { it.key == stored } }
                    ?: DeviceSettingUpdate.fallback
            }
            .distinctUntilChanged()

    /**
     * The round trip is the same as for the bottom bar style: the key string is stored, and an
     * unknown string reads as DeviceSettingUpdate.fallback.
     */
    suspend fun setFourthTab(tab: DeviceSettingUpdate) {
        dataStore.edit { it[KEY_FOURTH_TAB] = tab.key }
    }

    // ── HomeLogoStyle ─────────────────────────────────────────────────────────

    val homeLogoStyle: Flow<DeviceSettingEntry> =
        dataStore.data
            .map { prefs ->
                prefs[KEY_HOME_LOGO_STYLE]
                    ?.let { stored -> DeviceSettingEntry.entries.firstOrNull { it.key == stored } }
                    ?: DeviceSettingEntry.DEFAULT
            }
            // Any read failure falls back to the default style.
            .catch { emit(DeviceSettingEntry.DEFAULT) }
            .distinctUntilChanged()

    /**
     * Being lazy lets this block use scope, which is declared below it, because the scope is
     * already set when the first access runs the block. From then on the collection never stops,
     * and the value stays DEFAULT until the first read arrives.
     */
    val homeLogoStyleState: StateFlow<DeviceSettingEntry> by lazy {
        homeLogoStyle.stateIn(scope, SharingStarted.Eagerly, DeviceSettingEntry.DEFAULT)
    }

    // App-lifetime scope for StateFlow collection.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The new value also reaches homeLogoStyleState, because that StateFlow collects the same
     * flow.
     */
    suspend fun setHomeLogoStyle(style: DeviceSettingEntry) {
        dataStore.edit { it[KEY_HOME_LOGO_STYLE] = style.key }
    }

    // ── Companion ─────────────────────────────────────────────────────────────

    private companion object {
        /**
         * Renaming any of these key strings leaves earlier saved values unread, so the setting
         * reads as its default.
         */
        val KEY_BOTTOM_BAR_STYLE = stringPreferencesKey("bottom_bar_style")
        val KEY_CHAT_ENTER_KEY   = stringPreferencesKey("chat_enter_key")
        val KEY_FOURTH_TAB       = stringPreferencesKey("fourth_tab")
        val KEY_HOME_LOGO_STYLE  = stringPreferencesKey("home_logo_style")
    }
}
