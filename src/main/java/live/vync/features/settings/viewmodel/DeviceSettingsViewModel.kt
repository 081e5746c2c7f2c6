/*
 * Mirrors device-level settings from DeviceSettingsStore and AppTextSizeManager as StateFlows for
 * a settings screen, and writes changes back through them. Each read flow is collected eagerly in
 * viewModelScope, so its value is the given default until the source emits. Each setter launches a
 * coroutine, so the write finishes after the call returns. Text size also updates the shared
 * FontScaleManager.fontScale and may call back so the caller can apply it.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import live.vync.core.settings.DeviceOptions
import live.vync.core.settings.DeviceSettingEntry
import live.vync.core.settings.DeviceSettingRemoval
import live.vync.core.settings.DeviceSettingUpdate
import live.vync.core.settings.DeviceSettingsStore
import live.vync.core.theme.AppTextSize
import live.vync.core.theme.AppTextSizeManager
import live.vync.core.theme.FontScaleManager

/**
 * ViewModel for device-level settings screen.
 */
@HiltViewModel
class DeviceSettingsViewModel @Inject constructor(
    private val settingsStore: DeviceSettingsStore,
    private val textSizeManager: AppTextSizeManager,
) : ViewModel() {

    /**
     * Eagerly starts collecting when the ViewModel is built rather than on first subscriber, so
     * value is current for synchronous reads; collection stops when viewModelScope is cleared.
     */
    val bottomBarStyle: StateFlow<DeviceOptions> = settingsStore.bottomBarStyle
        .stateIn(viewModelScope, SharingStarted.Eagerly, DeviceOptions.fallback)

    val fourthTab: StateFlow<DeviceSettingUpdate> = settingsStore.fourthTab
        .stateIn(viewModelScope, SharingStarted.Eagerly, DeviceSettingUpdate.fallback)

    val chatEnterKey: StateFlow<DeviceSettingRemoval> = settingsStore.chatEnterKey
        .stateIn(viewModelScope, SharingStarted.Eagerly, DeviceSettingRemoval.DEFAULT)

    val homeLogoStyle: StateFlow<DeviceSettingEntry> = settingsStore.homeLogoStyle
        .stateIn(viewModelScope, SharingStarted.Eagerly, DeviceSettingEntry.DEFAULT)

    // Mode 1 maps the stored preference to a text size
    val textSize: StateFlow<AppTextSize> =
        textSizeManager.textSizeFlow
            .stateIn(viewModelScope, SharingStarted.Eagerly, FontScaleManager.fontScale)

    /**
     * The new style reaches bottomBarStyle only once the store's flow emits it, not at the moment
     * this call returns.
     */
    fun setBottomBarStyle(style: DeviceOptions) {
        viewModelScope.launch { settingsStore.setBottomBarStyle(style) }
    }

    fun setFourthTab(tab: DeviceSettingUpdate) {
        viewModelScope.launch { settingsStore.setFourthTab(tab) }
    }

    fun setChatEnterKey(option: DeviceSettingRemoval) {
        viewModelScope.launch { settingsStore.setChatEnterKey(option) }
    }

    fun setHomeLogoStyle(style: DeviceSettingEntry) {
        viewModelScope.launch { settingsStore.setHomeLogoStyle(style) }
    }

    fun setTextSize(size: AppTextSize, onApply: () -> Unit) {
        // Compared before the coroutine runs, because the coroutine overwrites
        // FontScaleManager.fontScale; checked afterwards it would always match and onApply
        // would never run.
        val needsRestart = size != FontScaleManager.fontScale
        viewModelScope.launch {
            textSizeManager.setTextSize(size)
            // Set only after the stored write returns; if that write throws, the shared scale and
            // onApply are both skipped.
            FontScaleManager.fontScale = size
            // Runs on viewModelScope's main dispatcher. Picking the size already in effect leaves
            // needsRestart false, so onApply fires only on a real change.
            if (needsRestart) onApply()
        }
    }
}
