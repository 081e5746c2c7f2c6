/*
 * Sends a user's feedback category and message to the server as a FEEDBACK request. It reports
 * progress, success and a user-facing error message through three state flows. Each call clears
 * the previous error and marks submission in progress. That flag resets when the request finishes,
 * whether it succeeded, got a non-success response or threw.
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
import live.vync.features.settings.api.FeedbackRequest
import live.vync.features.settings.api.SettingsApi
import timber.log.Timber

@HiltViewModel
class ThoughtsSuggestionsViewModel @Inject constructor(
    private val api: SettingsApi
) : ViewModel() {

    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting.asStateFlow()
    
    /**
     * Only ever set to true here, so after one success it stays true for later submissions.
     */
    private val _submitSuccess = MutableStateFlow(false)
    val submitSuccess: StateFlow<Boolean> = _submitSuccess.asStateFlow()
    
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    /**
     * Submit feedback to the server
     */
    fun submitFeedback(category: String, message: String) {
        viewModelScope.launch {
            _isSubmitting.value = true
            _error.value = null
            
            try {
                val response = api.submitFeedback(
                    FeedbackRequest(
                        requestType = "FEEDBACK",
                        title = category,
                        content = message
                    )
                )
                
                // A non-2xx HTTP status counts as a failure. An exception from the call itself,
                // such as no network, takes the catch branch with a different message.
                if (response.isSuccessful) {
                    _submitSuccess.value = true
                    Timber.tag("ThoughtsSuggestionsVM").d("Feedback submitted successfully")
                } else {
                    _error.value = "Failed to submit feedback. Please try again."
                    Timber.tag("ThoughtsSuggestionsVM")
                        .e("Feedback submission failed: ${response.code()} ${response.message()}")
                }
            } catch (e: Exception) {
                _error.value = "Network error. Please check your connection."
                Timber.tag("ThoughtsSuggestionsVM").e("Feedback submission exception: ${e.message}")
            } finally {
                // Runs on every path, so the in-progress flag cannot stay stuck after a failure.
                _isSubmitting.value = false
            }
        }
    }
}
