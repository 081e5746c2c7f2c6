/*
 * Drives the delete-account screen by checking the reason locally and then asking the settings
 * repository to delete the account. Every outcome is reported through one status flow of
 * DeleteAccountEvent values, starting at Idle.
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
import live.vync.features.settings.repository.SettingsRepository

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository
) : ViewModel() {
    
    private val _status = MutableStateFlow<DeleteAccountEvent>(DeleteAccountEvent.Idle)
    val status: StateFlow<DeleteAccountEvent> = _status.asStateFlow()
    
    fun deleteAccount(
        password: String,
        reason: String
    ) {
        // A blank reason, such as three spaces, is rejected before any network call; the password
        // is not checked here.
        if (reason.isBlank()) {
            _status.value = DeleteAccountEvent.Error("Please enter a reason")
            return
        }
        
        viewModelScope.launch {
            _status.value = DeleteAccountEvent.Loading
            
            // The repository takes the reason first and the password second, the reverse of this
            // method's parameters.
            when (val result = settingsRepository.deleteAccount(reason, password)) {
                is NetworkResult.Success -> {
                    _status.value = DeleteAccountEvent.Success
                }
                is NetworkResult.ApiError -> {
                    // Uses a fixed text when the API gives no message. Results other than Success
                    // and ApiError leave the status at Loading.
                    _status.value = DeleteAccountEvent.Error(result.message ?: "Failed to delete account")
                }
                else -> { }
            }
        }
    }
}
