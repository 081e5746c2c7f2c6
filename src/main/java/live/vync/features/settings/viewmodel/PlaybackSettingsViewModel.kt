/*
 * Exposes playback settings to the UI as StateFlows drawn from two stores: StorageManager flows,
 * turned into StateFlows with stateIn, and a private SharedPreferences file read once at
 * construction for Wi-Fi quality, cellular quality, autoplay mode and data saver. Setters for the
 * SharedPreferences values write with apply() and then set the matching MutableStateFlow, so the
 * UI updates without rereading. Toggles negate the current StateFlow value and write it back to
 * storage, and the storage flow then echoes the change. setGlobalAutoplayMode touches both stores,
 * keeping global_autoplay_enabled and autoplay_policy in line with the chosen mode.
 */
package live.vync.features.settings.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import live.vync.core.settings.AutoplayMode
import live.vync.core.settings.PlaybackQuality
import live.vync.core.storage.StorageManager

@HiltViewModel
class PlaybackSettingsViewModel @Inject constructor(
    application: Application,
    private val storage: StorageManager
) : AndroidViewModel(application) {

    // ── StorageManager-backed Flows ─────────────────────────────────────────

    val muted: StateFlow<Boolean> = storage.getBooleanFlow("global_muted", true)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    /**
     * WhileSubscribed(5000) keeps the storage collection alive for five seconds after the last
     * collector leaves, so a brief gap such as a configuration change does not restart it; true is
     * shown until storage first emits.
     */
    val autoplayEnabled: StateFlow<Boolean> = storage.getBooleanFlow("global_autoplay_enabled", true)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    /**
     * The policy text that setGlobalAutoplayMode stores; with none stored it reads as "wifiAndCellular".
     * Until the store first emits, the seed "wifiOnly" is shown.
     */
    val autoplayPolicy: StateFlow<String> = storage.getString("autoplay_policy")
        .map { it ?: "wifiAndCellular" }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "wifiOnly")

    /**
     * Only a stored 1 maps to "dataSaver"; every other value, for example 2, reads as "auto".
     */
    val videoQualityMobile: StateFlow<String> = storage.getLongFlow("video_quality_mobile")
        .map { if (it == 1L) "dataSaver" else "auto" }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "auto")

    /**
     * Only a stored 2 maps to "high"; for example 1 reads as "auto".
     */
    val videoQualityWifi: StateFlow<String> = storage.getLongFlow("video_quality_wifi")
        .map { if (it == 2L) "high" else "auto" }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "auto")

    /**
     * Only a stored "true" counts as enabled, as DataSaverManager reads it.
     */
    val captionsEnabled: StateFlow<Boolean> = storage.getString("captions_enabled")
        .map { it == "true" }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Shows true until storage first emits.
     */
    val autoplayNext: StateFlow<Boolean> = storage.getBooleanFlow("autoplay_next", true)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    /**
     * Shows false until storage first emits.
     */
    val pipEnabled: StateFlow<Boolean> = storage.getBooleanFlow("pip_enabled", false)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    // ── Global Wi-Fi Quality (SharedPreferences, immediate read) ────────────
    private val _wifiQualityState = MutableStateFlow(
        PlaybackQuality.fromValue(
            application.applicationContext
                .getSharedPreferences("vync_playback_settings", android.content.Context.MODE_PRIVATE)
                .getInt("global_wifi_quality", 0)
        )
    )
    /**
     * Read once at construction from an int defaulting to 0; afterwards it changes only through
     * setWifiQuality, so preference edits made elsewhere are not seen here.
     */
    val wifiQuality: StateFlow<PlaybackQuality> = _wifiQualityState.asStateFlow()

    // ── Global Cellular Quality (SharedPreferences, immediate read) ─────────
    private val _cellularQualityState = MutableStateFlow(
        PlaybackQuality.fromValue(
            application.applicationContext
                .getSharedPreferences("vync_playback_settings", android.content.Context.MODE_PRIVATE)
                .getInt("global_cellular_quality", 480)
        )
    )
    /**
     * Read once at construction from an int defaulting to 480; afterwards it changes only through
     * setCellularQuality.
     */
    val cellularQuality: StateFlow<PlaybackQuality> = _cellularQualityState.asStateFlow()

    // ── Global Autoplay Mode (SharedPreferences) ────────────────────────────
    private val _autoplayModeState = MutableStateFlow(
        run {
            val prefs = application.applicationContext
                .getSharedPreferences("vync_playback_settings", android.content.Context.MODE_PRIVATE)
            val persisted = prefs.getString("global_autoplay_mode", "wifi_only")
            // A stored string that matches no mode's prefValue, or none stored, falls back to
            // WIFI_ONLY.
            AutoplayMode.all.firstOrNull { it.prefValue == persisted } ?: AutoplayMode.WIFI_ONLY
        }
    )
    val autoplayMode: StateFlow<AutoplayMode> = _autoplayModeState.asStateFlow()

    /**
     * The preference write and the StateFlow update happen at once, while the storage writes run
     * in a launched coroutine, so autoplayEnabled and autoplayPolicy catch up later than
     * autoplayMode. For example, NEVER sets autoplayMode right away and later stores false and
     * "disabled".
     */
    fun setGlobalAutoplayMode(mode: AutoplayMode) {
        // 1) Persist to SharedPreferences.
        getApplication<Application>()
            .applicationContext
            .getSharedPreferences("vync_playback_settings", android.content.Context.MODE_PRIVATE)
            .edit()
            .putString("global_autoplay_mode", mode.prefValue)
            .apply()
        // 2) Reflect in StateFlow so UI reacts.
        _autoplayModeState.value = mode
        // 3) Keep global_autoplay_enabled + autoplay_policy in sync in storage.
        viewModelScope.launch {
            when (mode) {
                // ALWAYS stores "wifiAndCellular", the same text autoplayPolicy reports when
                // nothing is stored.
                AutoplayMode.ALWAYS -> {
                    storage.saveBooleanFlow("global_autoplay_enabled", true)
                    storage.saveString("autoplay_policy", "wifiAndCellular")
                }
                AutoplayMode.WIFI_ONLY -> {
                    storage.saveBooleanFlow("global_autoplay_enabled", true)
                    storage.saveString("autoplay_policy", "wifiOnly")
                }
                // NEVER is the only branch that turns global_autoplay_enabled off.
                AutoplayMode.NEVER -> {
                    storage.saveBooleanFlow("global_autoplay_enabled", false)
                    storage.saveString("autoplay_policy", "disabled")
                }
            }
        }
    }

    // ── Global Data Saver (SharedPreferences) ───────────────────────────────
    private val _dataSaverState = MutableStateFlow(
        application.applicationContext
            .getSharedPreferences("vync_playback_settings", android.content.Context.MODE_PRIVATE)
            .getBoolean("global_data_saver", false)
    )
    /**
     * Read once at construction, defaulting to false; changed afterwards only by setDataSaver.
     */
    val dataSaver: StateFlow<Boolean> = _dataSaverState.asStateFlow()

    // ── Actions ─────────────────────────────────────────────────────────────

    /** Saves the Wi-Fi quality where [wifiQuality] reads it and shows it at once. */
    fun setWifiQuality(quality: PlaybackQuality) {
        playbackPrefs().edit().putInt("global_wifi_quality", quality.value).apply()
        _wifiQualityState.value = quality
    }

    /** Saves the cellular quality where [cellularQuality] reads it and shows it at once. */
    fun setCellularQuality(quality: PlaybackQuality) {
        playbackPrefs().edit().putInt("global_cellular_quality", quality.value).apply()
        _cellularQualityState.value = quality
    }

    /** Saves the data saver switch where [dataSaver] reads it and shows it at once. */
    fun setDataSaver(enabled: Boolean) {
        playbackPrefs().edit().putBoolean("global_data_saver", enabled).apply()
        _dataSaverState.value = enabled
    }

    /**
     * Uses the same file name and mode as the constructor reads, so values saved by the setters
     * are the ones read on the next construction.
     */
    private fun playbackPrefs() = getApplication<Application>().applicationContext
        .getSharedPreferences("vync_playback_settings", android.content.Context.MODE_PRIVATE)

    fun toggleGlobalMute() {
        // Negates the cached value, which matches storage only after the flow has collected it;
        // before that it negates the seed true.
        viewModelScope.launch { storage.saveBooleanFlow("global_muted", !muted.value) }
    }

    fun toggleCaptions() {
        // Stored as the text "true" or "false", which fits captionsEnabled, where only "true"
        // counts as on.
        viewModelScope.launch { storage.saveString("captions_enabled", (!captionsEnabled.value).toString()) }
    }

    fun toggleAutoplayNext() {
        // Negates the cached value, which is the seed true until storage first emits.
        viewModelScope.launch { storage.saveBooleanFlow("autoplay_next", !autoplayNext.value) }
    }

    fun togglePip() {
        // Negates the cached value, which is the seed false until storage first emits.
        viewModelScope.launch { storage.saveBooleanFlow("pip_enabled", !pipEnabled.value) }
    }

}
