package live.vync.features.explore.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.ApiEmpty
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.ApiSuccess
import live.vync.features.explore.repository.ExploreRepository

/**
 * Drives the Explore screen: a [StateFlow] of [ExploreStateBase], a
 * [refreshingFlow] flag and a [SharedFlow] for non-blocking error events.
 *
 * Hydrates from the repository's cache on load. Network errors that arrive
 * after we already have content emit an error event rather than replacing
 * the screen.
 */
@HiltViewModel
class ExploreViewModel
    @Inject
    constructor(
        private val repository: ExploreRepository,
    ) : ViewModel() {
        private val _uiState = MutableStateFlow<ExploreStateBase>(DefaultExploreState.INSTANCE)
        val uiState: StateFlow<ExploreStateBase> = _uiState.asStateFlow()

        private val _refreshingState = MutableStateFlow(false)
        val refreshingFlow: StateFlow<Boolean> = _refreshingState.asStateFlow()

        // With no replay, an event emitted while nobody collects is lost. The one-slot buffer lets
        // tryEmit succeed when a collector is slow, but a second event before that slot drains is
        // dropped, because tryEmit returns false.
        private val _errorEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
        val errorEventsFlow: SharedFlow<String> = _errorEvents.asSharedFlow()

        fun load() {
            // Cache-first paint.
            repository.cachedExplore?.let { cached ->
                if (_uiState.value !is ExploreSuccess) {
                    // Cached data never overwrites a success already on screen, so a fresher
                    // network result from an earlier load stays in place.
                    _uiState.value = ExploreSuccess(cached)
                }
            } ?: run { if (_uiState.value !is ExploreSuccess) _uiState.value = DefaultExploreState.INSTANCE }
            // Always revalidate in the background.
            viewModelScope.launch {
                when (val result = repository.getExplore()) {
                    is ApiSuccess -> {
                        // A network success always replaces the state, including cached content
                        // painted just before.
                        _uiState.value = ExploreSuccess(result.data)
                    }
                    is ApiError -> {
                        // Only replace content with error if we have nothing to show.
                        if (_uiState.value !is ExploreSuccess) {
                            // An error only takes over the screen when there is no content.
                            // Otherwise it goes out as a one-off event and the content stays.
                            _uiState.value = ErrorState(result.message ?: "Failed to load Explore")
                        } else {
                            _errorEvents.tryEmit(result.message ?: "Failed to load Explore")
                        }
                    }
                    is ApiEmpty -> Unit
                }
            }
        }

        /**
         * Pull-to-refresh: raises the refreshing flag, reloads Explore and
         * clears the flag once the request has finished.
         */
        fun refresh() {
            // The flag is raised before launching, so the UI sees it at once.
            _refreshingState.value = true
            viewModelScope.launch {
                when (val result = repository.getExplore()) {
                    is ApiSuccess -> {
                        _uiState.value = ExploreSuccess(result.data)
                    }
                    is ApiError -> {
                        if (_uiState.value !is ExploreSuccess) {
                            _uiState.value = ErrorState(result.message ?: "Failed to refresh")
                        } else {
                            _errorEvents.tryEmit(result.message ?: "Failed to refresh")
                        }
                    }
                    is ApiEmpty -> Unit
                }
                // This runs after every branch, including ApiEmpty, which leaves the current state
                // untouched.
                _refreshingState.value = false
            }
        }

        /**
         * Hits the "not interested" endpoint. Removing the card is the
         * caller's responsibility; the result tells whether the request
         * succeeded.
         */
        suspend fun notInterested(communityKey: String): Boolean = repository.notInterested(communityKey) is ApiSuccess

        // Returns true only for ApiSuccess, like notInterested. ApiEmpty counts as failure.
        suspend fun undoNotInterested(communityKey: String): Boolean = repository.undoNotInterested(communityKey) is ApiSuccess

        companion object
    }
