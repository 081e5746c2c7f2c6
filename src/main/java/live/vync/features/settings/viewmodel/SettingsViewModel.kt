/*
 * Backs the settings screen with the cached user profile, the wallet config flow, the reward point
 * balance and the logout progress. Construction starts collecting the cached profile and fetches
 * the reward balance once. A logout call stops the CylaRa and livestream managers, then awaits the
 * remote logout, and either outcome ends with the finished flag set and the in-progress flag
 * cleared.
 */
package live.vync.features.settings.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.config.RemoteConfigService
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.auth.models.User
import live.vync.features.auth.repository.logoutRemotely
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.rewards.repository.RewardsRepository
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val authRepository: AuthRepository,
    private val cylaRaManager: CylaRaManager,
    private val livestreamMiniPlayerManager: LivestreamMiniPlayerManager,
    private val rewardsRepository: RewardsRepository,
    remoteConfigService: RemoteConfigService
) : ViewModel() {

    private val _profile = MutableStateFlow<User?>(null)
    val profile: StateFlow<User?> = _profile.asStateFlow()
    /**
     * Passes the config service's wallet flow through as it is.
     */
    val remoteConfig = remoteConfigService.walletFlow
    private val _isLoggingOut = MutableStateFlow(false)
    val isLoggingOut: StateFlow<Boolean> = _isLoggingOut.asStateFlow()
    /** The screen sets it back to false once it has handled the finished logout. */
    val logoutFinishedState = MutableStateFlow(false)
    val isLogoutFinished: StateFlow<Boolean> = logoutFinishedState.asStateFlow()
    /**
     * Cleared when a logout starts; nothing in this class sets it to a message.
     */
    val errorMessageState = MutableStateFlow<String?>(null)
    private val _rewardPoints = MutableStateFlow<Int?>(null)
    val rewardPoints: StateFlow<Int?> = _rewardPoints.asStateFlow()

    init {
        viewModelScope.launch {
            // Collection lasts as long as the view model, and each emission replaces the profile.
            profileRepository.getCachedUserProfile().collect {
                _profile.value = it
            }
        }
        viewModelScope.launch {
            // Stays null until the call returns, and stays null if it fails or has no data.
            _rewardPoints.value = when (val response = rewardsRepository.getRewardsBalance()) {
                is NetworkSuccess -> response.data?.availablePoints
                else -> null
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // The in-progress flag is raised before the managers stop and the remote call starts.
            _isLoggingOut.value = true
            errorMessageState.value = null

            // 1. Stop Managers
            cylaRaManager.stopCylaRa()
            // Both managers are stopped before the remote logout call begins.
            livestreamMiniPlayerManager.stopLivestream()

            // 2. Clear Data
            authRepository.logoutRemotely(null)
                .onSuccess {
                    Timber.tag("SettingsViewModel").i("Logout successful")
                    // The error reporter is told of each outcome.
                    ErrorReporter.onLogoutSuccess()
                    logoutFinishedState.value = true
                    _isLoggingOut.value = false
                }
                .onFailure { error ->
                    Timber.tag("SettingsViewModel").e("Logout failed: ${error.message}")
                    ErrorReporter.onLogoutFailure()
                    // A failed logout also counts as finished and sets no error message, so the
                    // screen acts on it the same way as on success.
                    logoutFinishedState.value = true
                    _isLoggingOut.value = false
                }
        }
    }
}
