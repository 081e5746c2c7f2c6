/*
 * Holds the account center's mature-content and join-confirmation switches as read-only state
 * flows. Each is backed by a private mutable flow, and both start off.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.features.settings.repository.SettingsRepository

/**
 * ViewModel for the account center screen.
 *
 * Exposes the mature-content and join-confirmation toggles as [StateFlow]s.
 */
@HiltViewModel
class AccountCenterViewModel @Inject constructor(
    settingsRepository: SettingsRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow<AccountCenterUiState>(AccountCenterUiState.Content)

    /**
     * Starts false for each new instance. The public flow is a read-only view, so only this class
     * can change the value.
     */
    private val _matureContent = MutableStateFlow(false)
    val matureContentFlow: StateFlow<Boolean> = _matureContent.asStateFlow()

    private val _joinConfirmation = MutableStateFlow(false)
    val joinConfirmationFlow: StateFlow<Boolean> = _joinConfirmation.asStateFlow()

    /** Toggles the mature-content filter preference. */
    fun toggleMatureContent() {
        viewModelScope.launch {
            // Reads and then negates the current value, so two quick taps cancel out: false
            // becomes true, then false again.
            _matureContent.value = !_matureContent.value
        }
    }
}
