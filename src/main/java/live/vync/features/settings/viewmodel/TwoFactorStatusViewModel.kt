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
import live.vync.features.settings.api.TwoFactorStatusResponse
import live.vync.features.settings.repository.TwoFactorRepository

/** Drives the two-factor status screen: whether 2FA is on, codes left, trusted devices. */
@HiltViewModel
class TwoFactorStatusViewModel @Inject constructor(
    private val repository: TwoFactorRepository,
) : ViewModel() {

    sealed interface UiState {
        data object Loading : UiState
        data class Success(val status: TwoFactorStatusResponse) : UiState
        data class Error(val message: String) : UiState
    }

    private val _state = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = _state.asStateFlow()

    init {
        loadStatus()
    }

    fun loadStatus() {
        viewModelScope.launch {
            _state.value = UiState.Loading
            when (val result = repository.getStatus()) {
                is NetworkResult.Success -> _state.value = UiState.Success(result.data)
                is NetworkResult.ApiError -> _state.value = UiState.Error(
                    result.message ?: result.cause.message ?: "Couldn't load two-factor status"
                )
                is NetworkResult.EmptyResult -> Unit
            }
        }
    }
}
