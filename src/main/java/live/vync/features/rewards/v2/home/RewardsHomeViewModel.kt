package live.vync.features.rewards.v2.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.vync.core.storage.RewardsOnboardingStore
import live.vync.features.rewards.v2.RewardsV2Repository
import app.rewards.model.RewardsHome

@HiltViewModel
internal class RewardsHomeViewModel @Inject constructor(
    private val repository: RewardsV2Repository,
    private val onboardingStore: RewardsOnboardingStore,
) : ViewModel() {

    private val _uiState = MutableStateFlow<RewardsHomeUiState>(RewardsHomeUiState.Loading)
    val uiState: StateFlow<RewardsHomeUiState> = _uiState.asStateFlow()

    /**
     * True only while a refresh runs over Ready content; the first load uses the Loading state
     * instead.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Internal so the snackbar effect can clear it once the message has been shown.
     */
    internal val _hasError = MutableStateFlow(false)
    val hasError: StateFlow<Boolean> = _hasError.asStateFlow()

    // The running refresh; a new refresh() cancels it so an older response
    // can't overwrite the newer state.
    private var refreshJob: Job? = null

    // Day key of the mission sheet already shown; set synchronously, before
    // the stored marker is written.
    internal var shownMissionKey: String? = null
    internal var pendingRefresh: Boolean = false

    init {
        refresh()
    }

    /**
     * Whether the mission-completion sheet should show: the mission is
     * completed and its day key matches neither [shownMissionKey] nor the
     * stored [RewardsOnboardingStore.getLastMissionSheetDay] marker.
     */
    private suspend fun missionNeedsSheet(home: RewardsHome): Boolean {
        val mission = home.mission
        if (!mission.completed) return false
        // The same key onMissionSheetShown stores, so the in-memory and stored markers compare
        // alike.
        val key = RewardsDateUtils.previousDayDate(mission.resetsAt)
        // The in-memory key covers the gap before the stored marker write completes.
        return key != shownMissionKey &&
            onboardingStore.lastMissionSheetDay() != key &&
            key != shownMissionKey
    }

    // Remembers the shown day key at once, clears the sheet flag and stores
    // the key without being cancelled along with the scope.
    fun onMissionSheetShown() {
        val readyNow = _uiState.value as? ReadyState
        // Returns unless a sheet is pending, so a repeat call after the flag clears does nothing.
        if (readyNow == null || !readyNow.missionJustCompleted) return
        val key = RewardsDateUtils.previousDayDate(readyNow.home.mission.resetsAt)
        // Set before the write is launched so a refresh finishing first can't flag the sheet
        // again.
        shownMissionKey = key
        _uiState.update { st ->
            if (st is ReadyState) st.copy(missionJustCompleted = false) else st
        }
        viewModelScope.launch {
            // The marker write completes even if viewModelScope is cancelled when the model is
            // cleared.
            withContext(NonCancellable) {
                onboardingStore.setLastMissionSheetDay(key)
            }
        }
    }

    fun refresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            val hadContentBeforeLoading = _uiState.value is ReadyState
            if (hadContentBeforeLoading) {
                // Keeps existing content on screen; only a screen without content falls back to
                // Loading.
                _isLoading.value = true
            } else {
                _uiState.value = RewardsHomeUiState.Loading
            }
            when (val result = repository.home()) {
                is NetworkSuccess -> {
                    val home = result.data
                    val shouldShowSheet = missionNeedsSheet(home)
                    _uiState.value = ReadyState(
                        home = home,
                        missionJustCompleted = shouldShowSheet,
                    )
                }
                is ApiError -> {
                    if (hadContentBeforeLoading) {
                        // Refresh failed but content is already shown —
                        // flag it for a snackbar instead of replacing the screen.
                        _hasError.value = true
                    } else if (result.httpStatus == 404) {
                        // A 404 from /home shows the empty state rather than an error.
                        _uiState.value = RewardsHomeUiState.EmptyState
                    } else {
                        _uiState.value = RewardsHomeUiState.ErrorState(
                            result.message ?: result.cause.message,
                        )
                    }
                }
                else -> Unit
            }
            // A cancelled job never reaches this; the refresh that replaced it clears the flag.
            _isLoading.value = false
        }
    }
}
