/*
 * Decides whether the pending-deletion banner shows and lets the user cancel the deletion. On
 * creation it fetches the current user's profile once. Only a profile marked as pending deletion
 * sets the pending flag, the day count and banner visibility. cancelDeletion calls the settings
 * repository and, on success, clears the pending flag and raises deletionCancelSuccess. Banner
 * visibility is left to whoever writes the public isBannerVisibleState.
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
import live.vync.core.network.safeApiCall
import live.vync.features.profile.api.ProfileApi
import live.vync.features.settings.repository.SettingsRepository

@HiltViewModel
class DeletionBannerViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val profileApi: ProfileApi
) : ViewModel() {
    
    private val _isPendingDeletion = MutableStateFlow(false)
    val isPendingDeletion: StateFlow<Boolean> = _isPendingDeletion.asStateFlow()
    
    /**
     * Starts at 30 and keeps that value when the profile gives no day count.
     */
    private val _daysUntilDeletion = MutableStateFlow(30)
    val daysUntilDeletion: StateFlow<Int> = _daysUntilDeletion.asStateFlow()
    
    private val _isCancelling = MutableStateFlow(false)
    val isCancelling: StateFlow<Boolean> = _isCancelling.asStateFlow()
    
    private val _isDeleting = MutableStateFlow(false)
    val isDeleting: StateFlow<Boolean> = _isDeleting.asStateFlow()
    
    /** Shown while the account is pending deletion; the tab shell's toast hides it once the deletion is cancelled. */
    val isBannerVisibleState = MutableStateFlow(false)
    val isBannerVisible: StateFlow<Boolean> = isBannerVisibleState.asStateFlow()

    /**
     * Set to true once a cancel succeeds and never reset here, so collectors keep seeing true.
     */
    private val _deletionCancelSuccess = MutableStateFlow(false)
    val deletionCancelSuccess: StateFlow<Boolean> = _deletionCancelSuccess.asStateFlow()
    
    init {
        checkDeletionStatus()
    }
    
    private fun checkDeletionStatus() {
        viewModelScope.launch {
            // A failed profile call leaves every flag at its default, so the banner stays hidden.
            val result = safeApiCall { profileApi.getCurrentUserProfile() }
            if (result is NetworkResult.Success) {
                val user = result.data
                // A null flag counts as not pending. Only a cancelled deletion clears them.
                if (user.is_pending_deletion == true) {
                    _isPendingDeletion.value = true
                    _daysUntilDeletion.value = user.days_until_permanent_deletion ?: 30
                    isBannerVisibleState.value = true
                }
            }
        }
    }

    /** The banner's Cancel: the account is kept; a refusal leaves the banner as it is. */
    fun cancelDeletion() {
        // A second call while a request is running returns at once. The flag is set before
        // launching, so repeated taps are caught straight away.
        if (_isCancelling.value) return
        _isCancelling.value = true
        viewModelScope.launch {
            if (settingsRepository.cancelAccountDeletion() is NetworkResult.Success) {
                _isPendingDeletion.value = false
                _deletionCancelSuccess.value = true
            }
            // Cleared after success and failure alike, so a refused cancel can be tried again.
            _isCancelling.value = false
        }
    }
}
