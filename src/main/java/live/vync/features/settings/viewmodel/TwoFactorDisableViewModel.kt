/*
 * Read-only StateFlows over private mutable ones expose progress, the last error and a done flag.
 * disable drives all three from one repository call.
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
import live.vync.core.storage.StorageManager
import live.vync.features.settings.repository.TwoFactorRepository

/**
 * Turns two-factor off after reauthentication. Once it is off, this device's stored
 * trusted-device token means nothing, so it is dropped.
 */
@HiltViewModel
class TwoFactorDisableViewModel @Inject constructor(
    private val repository: TwoFactorRepository,
    private val storage: StorageManager,
) : ViewModel() {

    private val _isDisabling = MutableStateFlow(false)
    val isDisabling: StateFlow<Boolean> = _isDisabling.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _disabled = MutableStateFlow(false)
    val disabled: StateFlow<Boolean> = _disabled.asStateFlow()

    fun disable(password: String, code: String) {
        // Returns early while a call runs, so repeat taps start no second request. viewModelScope
        // starts on Main.immediate, so the flag is set before launch returns.
        if (_isDisabling.value) return
        viewModelScope.launch {
            _isDisabling.value = true
            // Clears the previous attempt's error before the new one.
            _error.value = null
            when (val result = repository.disable(password, code)) {
                is NetworkResult.Success -> {
                    // The token is removed before disabled turns true, so observers of disabled
                    // find it already gone.
                    storage.removeEncryptedString("twofa_trusted_device_token")
                    _disabled.value = true
                }
                is NetworkResult.ApiError -> _error.value =
                    result.message ?: result.cause.message ?: "Couldn't disable two-factor"
                is NetworkResult.EmptyResult -> Unit
            }
            // Reached after every branch, which allows a new attempt.
            _isDisabling.value = false
        }
    }
}
