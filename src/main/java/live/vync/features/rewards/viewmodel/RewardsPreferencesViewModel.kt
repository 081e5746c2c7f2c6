package live.vync.features.rewards.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.NetworkSuccess
import live.vync.core.storage.RewardsOnboardingStore
import live.vync.features.rewards.repository.RewardsRepository

/**
 * Drives the rewards onboarding preferences step. Loads the
 * available balance and the selected catalog categories, exposes
 * the selected set, and persists it. A skip path uses
 * `RewardsOnboardingStore` so the user can move forward without
 * sending any preferences.
 *
 * Both paths emit the same `completed` signal.
 */
@HiltViewModel
class RewardsPreferencesViewModel @Inject constructor(
    private val repository: RewardsRepository,
    private val onboardingStore: RewardsOnboardingStore,
) : ViewModel() {

    /** Available balance. */
    private val _points = MutableStateFlow(0)
    val points: StateFlow<Int> = _points.asStateFlow()

    /** Catalog categories the backend reports as selected. */
    private val _selectedCategories = MutableStateFlow<Set<String>>(emptySet())
    val selectedCategories: StateFlow<Set<String>> = _selectedCategories.asStateFlow()

    private val _saving = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = _saving.asStateFlow()

    /**
     * Holds a string resource id, or null when there is no error; each save clears it first.
     */
    private val _error = MutableStateFlow<Int?>(null)
    val error: StateFlow<Int?> = _error.asStateFlow()

    /** Sticky signal — flips to `true` once onboarding completes. */
    private val _completed = MutableStateFlow(false)
    val completed: StateFlow<Boolean> = _completed.asStateFlow()

    /** True once the stored preferences have been loaded from the backend. */
    private var preferencesLoaded = false

    init {
        viewModelScope.launch {
            when (val result = repository.getRewardsBalance()) {
                is NetworkSuccess -> _points.value = result.data.availablePoints
                else -> Unit
            }
        }
        // On any non-success the selection stays empty, and a later save with nothing selected
        // is refused.
        viewModelScope.launch {
            when (val result = repository.getCatalogPreferences()) {
                is NetworkSuccess -> {
                    result.data?.let { _selectedCategories.value = it.selectedCategories.toSet() }
                    preferencesLoaded = true
                }
                else -> Unit
            }
        }
    }

    /** Persist the selection + emit `completed = true`. */
    fun saveAndComplete() {
        // viewModelScope starts on the main dispatcher immediately, so saving is already true
        // before a second tap reaches this check.
        if (_saving.value) return
        if (!preferencesLoaded && _selectedCategories.value.isEmpty()) {
            _error.value = R.string.rewards_error_generic
            return
        }
        viewModelScope.launch {
            _saving.value = true
            _error.value = null
            // Takes a snapshot of the selection, so the list sent is fixed for this request.
            val cats = _selectedCategories.value.toList()
            when (repository.updateCatalogPreferences(cats)) {
                is NetworkSuccess -> {
                    // Onboarding is marked complete only after the server accepts the selection.
                    // On failure, completed stays false and the error is set.
                    onboardingStore.markCompleted()
                    _completed.value = true
                }
                else -> _error.value = R.string.rewards_error_generic
            }
            _saving.value = false
        }
    }

    /** Skip path — mark onboarding completed without sending any
     *  preferences to the server. */
    fun skipAndComplete() {
        // Completes without any network call, so this path cannot fail on the server side.
        viewModelScope.launch {
            onboardingStore.markCompleted()
            _completed.value = true
        }
    }
}
