/*
 * Backs the password and security screen. On creation it loads the active sessions and whether the
 * account has a usable password, each into its own state flow. changePassword drives a form
 * submission through passwordChangeState. Only Success and ApiError results change the session and
 * password states; other results leave them as they were.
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
import live.vync.core.network.NetworkResult
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.settings.api.SessionItem
import live.vync.features.settings.repository.SettingsRepository

@HiltViewModel
class PasswordSecurityViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    /**
     * Starts as Loading and is reset to Loading at the start of every loadSessions call.
     */
    private val _sessions = MutableStateFlow<SessionsState>(SessionsState.Loading)

    /** Written back to [IdleState] by the screen once it has shown an outcome. */
    val passwordChangeState = MutableStateFlow<UiState>(IdleState.INSTANCE)
    val passwordChangeFlow: StateFlow<UiState> = passwordChangeState.asStateFlow()

    private val _logoutState = MutableStateFlow(LogoutState.Idle)

    /**
     * Defaults to true, so the screen assumes a usable password until a profile result says
     * otherwise; it also stays true when the field is null.
     */
    private val _usablePassword = MutableStateFlow<Boolean>(true)
    val usablePasswordFlow: StateFlow<Boolean> = _usablePassword.asStateFlow()

    init {
        loadSessions()
        loadHasUsablePassword()
    }


    private fun loadSessions() {
        viewModelScope.launch {
            _sessions.value = SessionsState.Loading
            // ApiError shows the server's message or a fallback text. Any other non-success result
            // leaves the state at Loading.
            when (val result = settingsRepository.getActiveSessions()) {
                is NetworkResult.Success -> {
                    _sessions.value = SessionsState.Success(result.data.results)
                }
                is NetworkResult.ApiError -> {
                    _sessions.value = SessionsState.Error(result.message ?: "Failed to load sessions")
                }
                else -> {}
            }
        }
    }

    private fun loadHasUsablePassword() {
        viewModelScope.launch {
            // The returned flow is collected for the view model's lifetime, so every Success
            // emission updates the flag; other emissions are ignored.
            profileRepository.getCurrentUserProfile(true).collect { result ->
                if (result is NetworkResult.Success) {
                    _usablePassword.value = result.data?.has_usable_password ?: true
                }
            }

        }
    }



    fun changePassword(current: String, new: String, confirm: String) {
        // The mismatch is caught locally, with no network call, and the error is set
        // synchronously. When the two match, confirm is still sent to the server.
        if (new != confirm) {
            passwordChangeState.value = FormErrorState("Passwords do not match")
            return
        }
        viewModelScope.launch {
            passwordChangeState.value = LoadingState.INSTANCE
            // Results other than Success and ApiError leave the state at LoadingState.
            when (val result = settingsRepository.changePassword(current, new, confirm)) {
                is NetworkResult.Success -> {
                    passwordChangeState.value = SuccessState.INSTANCE
                }
                is NetworkResult.ApiError -> {
                    passwordChangeState.value = FormErrorState(
                        result.message ?: "Failed to change password"
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Success holds the results list from the sessions response; Error holds a message ready for
     * display.
     */
    sealed interface SessionsState {
        data object Loading : SessionsState
        data class Success(val sessions: List<SessionItem>) : SessionsState
        data class Error(val message: String) : SessionsState
    }

    enum class LogoutState { Idle }
}
