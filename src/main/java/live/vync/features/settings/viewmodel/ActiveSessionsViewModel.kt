/*
 * Lists the user's signed-in sessions and signs out one device or all other devices through the
 * settings repository. The session list shows a loading, list or error state. A successful
 * sign-out reloads the list. A shared revoking id blocks a second sign-out until the first
 * finishes. A separate error flow reports failed sign-outs without replacing the list.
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
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.settings.api.SessionItem
import live.vync.features.settings.repository.SettingsRepository

@HiltViewModel
class ActiveSessionsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
) : ViewModel() {
    sealed interface UiState {
        data object Loading : UiState
        data class SessionsSuccess(val sessions: List<SessionItem>) : UiState
        data class ErrorEffect(val message: String) : UiState
    }

    private val _sessions = MutableStateFlow<UiState>(UiState.Loading)
    val sessions: StateFlow<UiState> = _sessions.asStateFlow()

    // Id of the session being signed out, "*" while signing out all other devices
    private val _revokingSessionId = MutableStateFlow<String?>(null)
    val revokingSessionId: StateFlow<String?> = _revokingSessionId.asStateFlow()

    // Error of the last sign-out action
    private val _actionError = MutableStateFlow<String?>(null)
    val actionError: StateFlow<String?> = _actionError.asStateFlow()

    init {
        // Starts fetching when the ViewModel is created, before the UI asks for anything.
        loadSessions()
    }

    fun loadSessions() {
        viewModelScope.launch {
            // Resets to Loading on every call, including reloads after a sign-out, so the old list
            // is hidden while fetching.
            _sessions.value = UiState.Loading
            // Error text falls back from the server message to the cause's message, then to a
            // fixed string. An empty result leaves the state at Loading.
            when (val result = settingsRepository.getActiveSessions()) {
                is NetworkSuccess -> _sessions.value = UiState.SessionsSuccess(result.data.results)
                is ApiError -> _sessions.value =
                    UiState.ErrorEffect(result.message ?: result.cause.message ?: "Couldn't load sessions")
                is EmptyResult -> null
            }
        }
    }

    fun revokeSession(sessionId: String) {
        // A sign-out in progress, whether of one device or of all others, blocks both actions.
        if (_revokingSessionId.value != null) return // prevent double-tap
        viewModelScope.launch {
            _revokingSessionId.value = sessionId
            _actionError.value = null
            // On success the reload starts in its own coroutine, and the revoking id is cleared
            // without waiting for it.
            when (val result = settingsRepository.revokeSession(sessionId)) {
                is NetworkSuccess -> loadSessions()
                is ApiError -> _actionError.value =
                    result.message ?: result.cause.message ?: "Couldn't sign out of that device"
                is EmptyResult -> null
            }
            // Runs after every result branch, so sign-out is enabled again whether the call worked
            // or failed.
            _revokingSessionId.value = null
        }
    }

    /** Closes the sign-out error; the next sign-out clears it too. */
    fun dismissError() {
        _actionError.value = null
    }

    fun signOutAllOthers() {
        if (_revokingSessionId.value != null) return // prevent double-tap
        viewModelScope.launch {
            _revokingSessionId.value = "*"
            _actionError.value = null
            // Follows the same steps as revokeSession, with its own fallback text.
            when (val result = settingsRepository.logoutAllDevices()) {
                is NetworkSuccess -> loadSessions()
                is ApiError -> _actionError.value =
                    result.message ?: result.cause.message ?: "Couldn't sign out of other devices"
                is EmptyResult -> null
            }
            _revokingSessionId.value = null
        }
    }

    companion object
}
