/*
 * Loads the user's redemption history and rewards balance once, when the view model is built, and
 * serves them to a screen through read-only StateFlows. History rows sit in a private flow, and
 * sections combines them with the selected filter chip, keeping the rows the chip matches and
 * grouping them by month, again on either change. The two loads run as separate coroutines in
 * viewModelScope, so either may finish first, and a balance failure never touches the load state.
 * selectFilter only swaps the chip and never fetches again.
 */
package live.vync.features.rewards.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.rewards.models.HistoryFilterChip
import live.social.features.rewards.models.UserRewardInventoryDto
import live.social.features.rewards.models.HistoryMonthSection
import live.social.features.rewards.models.groupHistoryByMonth
import live.vync.features.rewards.repository.RewardsRepository

/**
 * Fetches the redemption history + current balance
 * and exposes them as a filterable, month-grouped sectioned list.
 *
 * Filtering happens client-side over the loaded list.
 */
@HiltViewModel
class RedemptionHistoryViewModel @Inject constructor(
    private val repository: RewardsRepository,
) : ViewModel() {

    /**
     * Starts in Loading, moves to Idle on a successful fetch, and moves to a failure only when no
     * rows are held; an empty result leaves it at Loading.
     */
    private val _loadState = MutableStateFlow<RedemptionHistoryLoadState>(RedemptionHistoryLoadState.Loading)
    val loadState: StateFlow<RedemptionHistoryLoadState> = _loadState.asStateFlow()

    private val _balance = MutableStateFlow(0)
    val balance: StateFlow<Int> = _balance.asStateFlow()

    private val _filter = MutableStateFlow(HistoryFilterChip.ALL)
    val filter: StateFlow<HistoryFilterChip> = _filter.asStateFlow()

    private val _history = MutableStateFlow<List<UserRewardInventoryDto>>(emptyList())

    /**
     * Counts all loaded rows before filtering, so it can differ from the rows shown in sections;
     * it stops collecting five seconds after the last subscriber leaves.
     */
    val historySize: StateFlow<Int> = _history
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    /** Filtered + grouped list the screen iterates. Recomputes
     *  whenever history or the filter changes. */
    val sections: StateFlow<List<HistoryMonthSection>> = combine(_history, _filter) { rows, chip ->
        groupHistoryByMonth(rows.filter { chip.matches(it) })
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** The history's filter chips pick [chip]; [sections] follow it. */
    fun selectFilter(chip: HistoryFilterChip) {
        _filter.value = chip
    }

    init {
        viewModelScope.launch {
            when (val result = repository.getRedemptionHistory()) {
                is NetworkSuccess -> {
                    // Rows are set before the state turns Idle, so a collector that sees Idle
                    // already finds the history in place.
                    _history.value = result.data.results
                    _loadState.value = RedemptionHistoryLoadState.Idle
                }
                is ApiError -> {
                    if (_history.value.isEmpty()) {
                        _loadState.value =
                            FailureResult(result.message ?: "Couldn't load history")
                    }
                }
                is EmptyResult -> Unit
            }
        }
        viewModelScope.launch {
            when (val balanceResult = repository.getRewardsBalance()) {
                is NetworkSuccess -> {
                    // Any non-success keeps the previous value, which here is zero because this
                    // runs only once.
                    _balance.value = balanceResult.data.availablePoints
                }
                else -> Unit
            }
        }
    }
}
