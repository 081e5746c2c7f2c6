/*
 * Turns prompt text into AI-written drafts and publishes the outcome as a state flow. The sheet's
 * text field writes into the same flow that generate reads. generate sends the trimmed prompt and
 * tone to the repository and maps the network result to either a draft list or an error key.
 * dismiss cancels any running job and puts the state back to Idle.
 */
package live.vync.features.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkResult
import live.vync.features.home.repository.FeedRepository
import textutil.characterCount

/**
 * AI-powered draft generation from user prompt.
 * Loading guard prevents concurrent generation calls.
 */
@HiltViewModel
class AIComposeViewModel @Inject constructor(
    private val repository: FeedRepository,
) : ViewModel() {

    /**
     * Backs both promptFlow and promptState, so whatever the text field writes is exactly what
     * generate reads.
     */
    private val _promptFlow = MutableStateFlow("")
    val promptFlow: StateFlow<String> = _promptFlow.asStateFlow()

    private val _resultFlow = MutableStateFlow<DraftResult>(DraftResult.Idle)
    val resultFlow: StateFlow<DraftResult> = _resultFlow.asStateFlow()

    /** The prompt as the sheet's text field writes it. */
    internal val promptState: MutableStateFlow<String> get() = _promptFlow

    private var tone: String? = null
    private var generationJob: Job? = null

    /**
     * Counts characters of the raw prompt; generate trims it before making its own empty check.
     */
    fun canGenerate(): Boolean = characterCount(_promptFlow.value) > 0

    fun generate() {
        val trimmed = _promptFlow.value.trim()
        // While the state is Loading, repeated calls return here, so only one request runs at a
        // time.
        if (trimmed.isEmpty() || _resultFlow.value == DraftResult.Loading) return
        // Set before launching, so any call arriving before the coroutine starts already sees
        // Loading and stops above.
        _resultFlow.value = DraftResult.Loading
        generationJob?.cancel()
        generationJob = viewModelScope.launch {
            // EmptyResult is reported the same way as an empty draft list.
            when (val result = repository.composeDrafts(trimmed, tone)) {
                is NetworkResult.Success -> {
                    val drafts = result.data
                    // Only a non-empty list becomes Results; for example, Success with zero drafts
                    // yields the ai_compose_error_empty key.
                    _resultFlow.value = if (drafts.isNotEmpty()) DraftResult.Results(drafts)
                    else DraftResult.Error("ai_compose_error_empty")
                }
                is NetworkResult.ApiError -> _resultFlow.value = DraftResult.Error("ai_compose_error_generic")
                is NetworkResult.EmptyResult -> _resultFlow.value = DraftResult.Error("ai_compose_error_empty")
            }
        }
    }

    /** Closing the sheet drops a generation still running and its result. */
    fun dismiss() {
        generationJob?.cancel()
        // Going back to Idle also clears the Loading guard, so generate can start again straight
        // away.
        _resultFlow.value = DraftResult.Idle
    }
}
