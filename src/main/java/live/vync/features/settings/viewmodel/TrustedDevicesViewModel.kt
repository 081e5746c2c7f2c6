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
import live.vync.core.utils.DeviceInfoProvider
import live.vync.features.settings.api.TrustedDevice
import live.vync.features.settings.repository.TwoFactorRepository

/**
 * Drives the trusted devices screen:
 *
 *   1. `init {}` calls [loadDevices], which fetches the trusted
 *      devices and stores a [UiState] in [devices].
 *   2. [revokeDevice] revokes one device. On success the list
 *      reloads. If the revoked token belongs to THIS device we
 *      also clear the stored trusted-device token.
 *
 * The current-device token comes from [DeviceInfoProvider].
 */
@HiltViewModel
class TrustedDevicesViewModel @Inject constructor(
    private val repository: TwoFactorRepository,
    private val storage: StorageManager,
    deviceInfoProvider: DeviceInfoProvider,
) : ViewModel() {

    /** Current device's token. */
    val currentDeviceToken: String =
        deviceInfoProvider.buildDeviceInformation().deviceId

    /**
     * Only the device list uses this state. Revoke failures go to error instead.
     */
    sealed interface UiState {
        data object Loading : UiState
        data class Success(val devices: List<TrustedDevice>) : UiState
        data class Error(val message: String) : UiState
    }

    private val _devices = MutableStateFlow<UiState>(UiState.Loading)
    val devices: StateFlow<UiState> = _devices.asStateFlow()

    /** Token currently being revoked. `null` when nothing is in
     *  flight. */
    private val _revokingToken = MutableStateFlow<String?>(null)
    val revokingToken: StateFlow<String?> = _revokingToken.asStateFlow()

    /**
     * Holds revoke failures only. Load failures become UiState.Error in devices.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    init {
        loadDevices()
    }

    fun loadDevices() {
        viewModelScope.launch {
            // Reset to Loading before every fetch, including the reload after a revoke.
            _devices.value = UiState.Loading
            // An Empty result leaves devices at Loading.
            when (val result = repository.getTrustedDevices()) {
                is NetworkResult.Success -> {
                    _devices.value = UiState.Success(result.data.results)
                }
                is NetworkResult.ApiError -> {
                    // Falls back from the server message to the cause's message, then to fixed
                    // text.
                    _devices.value = UiState.Error(
                        result.message ?: result.cause.message
                            ?: "Couldn't load trusted devices"
                    )
                }
                is NetworkResult.EmptyResult -> Unit
            }
        }
    }

    fun revokeDevice(deviceToken: String) {
        // Ignore new revokes while one is in flight for this
        // or any other row.
        if (_revokingToken.value != null) return
        // revokingToken stays non-null until the request completes. That blocks further revokes
        // through the check above.
        viewModelScope.launch {
            _revokingToken.value = deviceToken
            _error.value = null
            when (val result = repository.revokeTrustedDevice(deviceToken)) {
                is NetworkResult.Success -> {
                    // If this device just revoked ITSELF, drop
                    // the stored trusted-device token.
                    if (deviceToken == currentDeviceToken) {
                        // The stored token is removed only when the revoked token equals this
                        // device's own token.
                        storage.removeEncryptedString(
                            "twofa_trusted_device_token",
                        )
                    }
                    // loadDevices launches its own coroutine. Because of that, revokingToken is
                    // cleared below before the reload finishes.
                    loadDevices()
                }
                is NetworkResult.ApiError -> {
                    _error.value = result.message ?: result.cause.message
                        ?: "Couldn't revoke that device"
                }
                is NetworkResult.EmptyResult -> Unit
            }
            // Cleared after Success, Error and Empty alike, which re-enables revoking.
            _revokingToken.value = null
        }
    }
}
