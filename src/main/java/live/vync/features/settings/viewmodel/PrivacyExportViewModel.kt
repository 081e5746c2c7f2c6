/*
 * Starts a privacy export through the repository, then polls its status every 2.5 seconds until
 * the job leaves pending/processing, publishing everything through one StateFlow. createExportJob
 * hands the returned job id to startPolling, which owns exportPollingJob; onCleared cancels that
 * loop. Both creation and status responses go through applyJobResponse, which merges them into the
 * current state.
 */
package live.vync.features.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.settings.api.PrivacyExportJobResponse
import live.vync.features.settings.repository.SettingsRepository

@HiltViewModel
class PrivacyExportViewModel @Inject constructor(
    private val repository: SettingsRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(PrivacyExportUiState())
    val uiState: StateFlow<PrivacyExportUiState> = _uiState.asStateFlow()

    private var exportPollingJob: Job? = null

    fun createExportJob() {
        // Repeat calls are ignored while a create request is already marked in flight.
        if (_uiState.value.isCreating) return
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isCreating = true,
                    errorMessage = null
                )
            }
            when (val result = repository.createPrivacyExport()) {
                is NetworkSuccess -> {
                    val data = result.data
                    val jobId = data.resolvedJobId
                    // A success without a job id leaves nothing to poll, so it is reported as an
                    // error and no polling starts.
                    if (jobId.isNullOrBlank()) {
                        _uiState.update {
                            it.copy(
                                isCreating = false,
                                isPolling = false,
                                errorMessage = "Export job was created, but job id is missing."
                            )
                        }
                        return@launch
                    }
                    // Records the new job's fields and clears isCreating; startPolling sets
                    // isPolling itself.
                    applyJobResponse(data, isCreating = false)
                    // A response already past pending/processing, or one with no status but a
                    // download URL, skips polling entirely.
                    if (shouldKeepPolling(data)) {
                        startPolling(jobId)
                    }
                }
                is ApiError -> {
                    _uiState.update {
                        it.copy(
                            isCreating = false,
                            isPolling = false,
                            errorMessage = result.message ?: "Failed to start privacy export."
                        )
                    }
                }
                is EmptyResult -> {
                    // EmptyResult only clears the creating flag and leaves any earlier status and
                    // error untouched.
                    _uiState.update { it.copy(isCreating = false) }
                }
            }
        }
    }

    fun startPolling(jobId: String) {
        // Cancelling any earlier loop first means only one poller writes state at a time.
        exportPollingJob?.cancel()
        exportPollingJob = viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isPolling = true,
                    errorMessage = null
                )
            }
            if (!isActive) return@launch

            while (true) {
                when (val statusResult = repository.getPrivacyExportStatus(jobId)) {
                    is NetworkSuccess -> {
                        val data = statusResult.data
                        // isPolling follows the same rule that decides whether to loop, so the
                        // flag turns false on the final response.
                        applyJobResponse(data, isPolling = shouldKeepPolling(data))
                        if (!shouldKeepPolling(data)) {
                            return@launch
                        }
                    }
                    is ApiError -> {
                        // An API error ends polling; only another startPolling call resumes it.
                        _uiState.update {
                            it.copy(
                                isPolling = false,
                                errorMessage = statusResult.message ?: "Failed to fetch export status."
                            )
                        }
                        return@launch
                    }
                    // No result this round: keep polling.
                    is EmptyResult -> Unit
                }
                // delay is cancellable, so cancellation from onCleared or a new startPolling also
                // ends the loop here.
                delay(2500)
                if (!isActive) return@launch
            }
        }
    }

    override fun onCleared() {
        exportPollingJob?.cancel()
    }

    // Without a status the job counts as unfinished until a download URL is present.
    private fun shouldKeepPolling(response: PrivacyExportJobResponse): Boolean {
        // Status is normalised, so " Processing " counts as "processing"; any other non-null
        // value, such as "failed", stops polling.
        val status = response.status?.trim()?.lowercase()
        return when (status) {
            "pending", "processing" -> true
            null -> response.resolvedDownloadUrl.isNullOrBlank()
            else -> false
        }
    }

    /**
     * The defaults reuse the current flags, so each caller changes only the flag it passes.
     */
    private fun applyJobResponse(
        response: PrivacyExportJobResponse,
        isCreating: Boolean = _uiState.value.isCreating,
        isPolling: Boolean = _uiState.value.isPolling
    ) {
        // Compare-and-set loop: rebuilds from the latest state and retries if another update
        // landed first, so concurrent writes from creation and polling are not lost.
        while (true) {
            val current = _uiState.value
            // Null response fields keep the earlier value, so a status reply without a URL does
            // not erase one already known.
            val resolvedStatus = response.status?.trim()?.lowercase() ?: current.status
            val resolvedJobId = response.resolvedJobId ?: current.jobId
            val resolvedDownloadUrl = response.resolvedDownloadUrl ?: current.downloadUrl
            val resolvedExpiresAt = response.expiresAt ?: current.expiresAt

            val updated = current.copy(
                jobId = resolvedJobId,
                status = resolvedStatus,
                downloadUrl = resolvedDownloadUrl,
                expiresAt = resolvedExpiresAt,
                isCreating = isCreating,
                isPolling = isPolling,
                errorMessage = null
            )

            if (_uiState.compareAndSet(current, updated)) {
                return
            }
        }
    }
}
