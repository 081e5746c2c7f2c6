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

/**
 * There is one instance per app, so the single scope below is shared and never cancelled in this
 * class.
 */
@Singleton
class DeviceSettingsStore @Inject constructor(
    @ApplicationContext context: android.content.Context,
) {

    private val dataStore = context.deviceSettings

    // ── BottomBarStyle ────────────────────────────────────────────────────────

    val bottomBarStyle: Flow<DeviceBottomBarStyle> =
        dataStore.data
            .map { prefs ->
                prefs[KEY_BOTTOM_BAR_STYLE]
                    ?.let { stored -> DeviceBottomBarStyle.entries.firstOrNull { it.value == stored } }
                    ?: DeviceBottomBarStyle.PILL_CLEAR
            }
            .distinctUntilChanged()

    /**
     * This stores the enum's value, not its name. The flow maps it back, and a string matching no
     * entry reads as PILL_CLEAR, so changing an entry's value resets saved choices.
     */
    suspend fun setBottomBarStyle(style: DeviceBottomBarStyle) {
        dataStore.edit { it[KEY_BOTTOM_BAR_STYLE] = style.value }
    }

    // ── ChatEnterKey ──────────────────────────────────────────────────────────

    val chatEnterKey: Flow<DeviceChatEnterKey> =
        dataStore.data
            .map { prefs ->
                prefs[KEY_CHAT_ENTER_KEY]
                    ?.let { stored -> DeviceChatEnterKey.entries.firstOrNull { it.value == stored } }
                    ?: DeviceChatEnterKey.SEND_MESSAGE
            }
            .distinctUntilChanged()

    suspend fun setChatEnterKey(key: DeviceChatEnterKey) {
        dataStore.edit { it[KEY_CHAT_ENTER_KEY] = key.value }
    }

    // ── FourthTab ─────────────────────────────────────────────────────────────

    val fourthTab: Flow<DeviceFourthTab> =
        dataStore.data
            .map { prefs ->
                prefs[KEY_FOURTH_TAB]
                    ?.let { stored -> DeviceFourthTab.entries.firstOrNull { it.value == stored } }
                    ?: DeviceFourthTab.PROFILE
            }
            .distinctUntilChanged()

    suspend fun setFourthTab(tab: DeviceFourthTab) {
        dataStore.edit { it[KEY_FOURTH_TAB] = tab.value }
    }

    // ── HomeLogoStyle ─────────────────────────────────────────────────────────

    val homeLogoStyle: Flow<DeviceHomeLogoStyle> =
        dataStore.data
            .map { prefs ->
                prefs[KEY_HOME_LOGO_STYLE]
                    ?.let { stored -> DeviceHomeLogoStyle.entries.firstOrNull { it.value == stored } }
                    ?: DeviceHomeLogoStyle.HOLOGRAM
            }
            // Any read failure falls back to the default style.
            .catch { emit(DeviceHomeLogoStyle.DEFAULT) }
            .distinctUntilChanged()

    /**
     * This must stay lazy because scope is declared below it. Initializers run in order, so an
     * eager initializer would see scope as null during construction.
     */
    val homeLogoStyleState: StateFlow<DeviceHomeLogoStyle> by lazy {
        // Collection starts on first access and runs for the scope's lifetime. Readers see DEFAULT
        // until the first stored value arrives.
        homeLogoStyle.stateIn(scope, SharingStarted.Eagerly, DeviceHomeLogoStyle.DEFAULT)
    }

    // App-lifetime scope for StateFlow collection.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun setHomeLogoStyle(style: DeviceHomeLogoStyle) {
        dataStore.edit { it[KEY_HOME_LOGO_STYLE] = style.value }
    }

    // ── Companion ─────────────────────────────────────────────────────────────

    private companion object {
        /**
         * These names are the persisted keys, so renaming one drops the value already saved under
         * it.
         */
        val KEY_BOTTOM_BAR_STYLE = stringPreferencesKey("bottom_bar_style")
        val KEY_CHAT_ENTER_KEY   = stringPreferencesKey("chat_enter_key")
        val KEY_FOURTH_TAB       = stringPreferencesKey("fourth_tab")
        val KEY_HOME_LOGO_STYLE  = stringPreferencesKey("home_logo_style")
    }
}
