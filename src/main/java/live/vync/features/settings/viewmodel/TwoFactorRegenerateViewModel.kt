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
import live.vync.features.settings.repository.TwoFactorRepository

/** Replaces the backup codes after reauthentication; holds the new codes until cleared. */
@HiltViewModel
class TwoFactorRegenerateViewModel @Inject constructor(
    private val repository: TwoFactorRepository,
) : ViewModel() {

    private val _backupCodes = MutableStateFlow<List<String>?>(null)
    val backupCodes: StateFlow<List<String>?> = _backupCodes.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    fun reauthAndRegenerateCodes(password: String, code: String) {
        if (_isLoading.value) return
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            when (val result = repository.regenerateBackupCodes(password, code)) {
                is NetworkResult.Success -> _backupCodes.value = result.data.backupCodes
                is NetworkResult.ApiError -> _error.value =
                    result.message ?: result.cause.message ?: "Couldn't regenerate backup codes"
                is NetworkResult.EmptyResult -> Unit
            }
            _isLoading.value = false
        }
    }

    fun clearBackupCodes() {
        _backupCodes.value = null
    }
}
