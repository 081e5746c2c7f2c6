/*
 * Exposes the stored theme mode to the settings screen and forwards the user's choice to
 * ThemeManager. The displayed value follows whatever ThemeManager's saved-theme flow emits; it is
 * never set directly here.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import live.vync.core.theme.ThemeManager
import live.vync.core.theme.ThemeMode

/**
 * ViewModel for theme settings screen.
 * Manages theme mode preference via ThemeManager.
 */
@HiltViewModel
class ThemeSettingsViewModel @Inject constructor(
    private val themeManager: ThemeManager
) : ViewModel() {
    
    /**
     * Starts as SYSTEM until the saved-theme flow delivers its first value.
     */
    private val _theme = MutableStateFlow(ThemeMode.SYSTEM)
    val theme: StateFlow<ThemeMode> = _theme.asStateFlow()
    
    init {
        // Load saved theme preference
        viewModelScope.launch {
            themeManager.savedTheme.collectLatest { mode ->
                _theme.value = mode
            }
        }
    }
    
    /**
     * Set theme mode through ThemeManager
     */
    fun setTheme(mode: ThemeMode) {
        // Does not write _theme; the new mode appears only once savedTheme emits it.
        viewModelScope.launch {
            themeManager.setTheme(mode)
        }
    }
}
