package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkResult
import live.vync.features.settings.api.TwoFactorSetupResponse
import live.vync.features.settings.repository.TwoFactorRepository

/** Steps of the enrol wizard: start, QR/secret shown, backup codes shown, finished. */
sealed interface EnrollState

data object EnrollStartAction : EnrollState

data class QrSetupState(val setup: TwoFactorSetupResponse) : EnrollState

data class BackupCodesState(val codes: List<String>) : EnrollState

data object EnrollCancelAction : EnrollState

/**
 * Enrols two-factor: [beginSetup] fetches the secret (QR step), [verifyCode] confirms it with a
 * code from the authenticator and moves on to the backup codes.
 */
@HiltViewModel
class TwoFactorEnrollViewModel @Inject constructor(
    private val repository: TwoFactorRepository,
) : ViewModel() {

    @JvmField
    val setupState = MutableStateFlow<EnrollState>(EnrollStartAction)

    val errorMessage = MutableStateFlow<String?>(null)

    val isLoading = MutableStateFlow(false)

    fun beginSetup() {
        if (isLoading.value) return
        viewModelScope.launch {
            isLoading.value = true
            errorMessage.value = null
            when (val result = repository.setup()) {
                is NetworkResult.Success -> setupState.value = QrSetupState(result.data)
                is NetworkResult.ApiError -> errorMessage.value =
                    result.message ?: result.cause.message ?: "Couldn't start two-factor setup"
                is NetworkResult.EmptyResult -> Unit
            }
            isLoading.value = false
        }
    }

    fun verifyCode(code: String) {
        // Only the QR step has a secret to confirm.
        if (setupState.value !is QrSetupState || isLoading.value) return
        viewModelScope.launch {
            isLoading.value = true
            errorMessage.value = null
            when (val result = repository.confirm(code.trim())) {
                is NetworkResult.Success -> setupState.value = BackupCodesState(result.data.backupCodes)
                is NetworkResult.ApiError -> errorMessage.value =
                    result.message ?: result.cause.message ?: "Invalid code"
                is NetworkResult.EmptyResult -> Unit
            }
            isLoading.value = false
        }
    }
}
