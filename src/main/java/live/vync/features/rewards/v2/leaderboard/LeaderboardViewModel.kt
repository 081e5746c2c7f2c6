/*
 * Loads repository.leaderboardWeek() into uiState, once at construction and again on each load
 * call. Each load first resets the state to LeaderboardLoading. It then sets LeaderboardReady on
 * success or LeaderboardError on ApiError2, and any other result leaves Loading in place.
 */
package live.vync.features.rewards.v2.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.features.livestream.chat.MessageSortComparator
import live.vync.features.rewards.v2.RewardsV2Repository

@HiltViewModel
/**
 * Drives the leaderboard screen: loads the standings on init
 * and exposes [uiState] for the Compose layer.
 */
class LeaderboardViewModel @Inject constructor(
    private val repository: RewardsV2Repository,
) : ViewModel() {

    private val mutableState = MutableStateFlow<LeaderboardUiState>(
        LeaderboardLoading,
    )
    val uiState: StateFlow<LeaderboardUiState> = mutableState.asStateFlow()

    private var loadJob: Job? = null

    init {
        load()
    }

    fun load() {
        // Cancelling the earlier job keeps an older request from overwriting the state after a
        // newer load has started.
        loadJob?.cancel()
        mutableState.value = LeaderboardLoading
        loadJob = viewModelScope.launch {
            when (val result = repository.leaderboardWeek()) {
                is NetworkSuccess -> {
                    // The entries are sorted with MessageSortComparator(13) before splitting, so
                    // the first three become the podium and the rest keep the sorted order. With
                    // three or fewer entries, rest is empty.
                    val sorted = result.data
                    .top
                    .sortedWith(MessageSortComparator(13))
                    // me is kept only when its rank is non-null, so a missing me and a rankless me
                    // both become null.
                    mutableState.value = LeaderboardReady(
                        podium = sorted.take(3),
                        rest = sorted.drop(3),
                        me = result.data.me.takeIf { it?.rank != null },
                        resetsAt = result.data.resetsAt,
                    )
                }
                is ApiError2 -> mutableState.value = LeaderboardError
                else -> Unit
            }
        }
    }
}
