/*
 * Loads rewards data through the repositories and publishes each piece on its own read-only
 * StateFlow for the UI. Creating the view model requests the summary and the "monthly"
 * leaderboard, and starts collecting the current user profile. A successful leaderboard load takes
 * the first leaderboard's id and chains into loading its entries, which are paged with a cursor
 * held in this object. Claiming an achievement reward sets a flag and reloads the summary. Every
 * load runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package live.vync.features.rewards.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.config.RemoteConfigService
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.rewards.repository.RewardsRepository

@HiltViewModel
class RewardsViewModel @Inject constructor(
    private val rewardsRepository: RewardsRepository,
    private val profileRepository: ProfileRepository,
    remoteConfigService: RemoteConfigService
) : ViewModel() {
    val remoteConfigFlow = remoteConfigService.rewardsRedemptionFlow

    /**
     * Holds whatever the profile flow emits, untyped; it is null until the first emission.
     */
    private val _currentUser = MutableStateFlow<Any?>(null)
    val currentUser: StateFlow<Any?> = _currentUser.asStateFlow()

    internal val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress.asStateFlow()

    internal val periodState = MutableStateFlow("monthly")
    val period: StateFlow<String> = periodState.asStateFlow()

    /**
     * The same value is set again at the start of every leaderboard load, so it also stands for a
     * load in progress.
     */
    private val _leaderboard = MutableStateFlow<RewardsViewState>(RewardsErrorState.instance)
    val leaderboard: StateFlow<RewardsViewState> = _leaderboard.asStateFlow()

    private val _entries = MutableStateFlow<RewardsState>(RewardsLoadingState.instance)
    val entries: StateFlow<RewardsState> = _entries.asStateFlow()

    private val _summary = MutableStateFlow<MarkerBase>(SingletonMarker.INSTANCE)
    val summary: StateFlow<MarkerBase> = _summary.asStateFlow()

    private val _claimed = MutableStateFlow(false)
    val claimed: StateFlow<Boolean> = _claimed.asStateFlow()

    /**
     * Cursor for the next entries page: reset clears it, and each successful page stores the
     * server's next value.
     */
    private var nextCursor: String? = null

    init {
        loadRewardsSummary()
        loadLeaderboard(periodState.value)
        // Keeps collecting until viewModelScope is cancelled, so each new profile result replaces
        // currentUser.
        viewModelScope.launch {
            profileRepository.getCurrentUserProfile(false)
                .collect { result ->
                    _currentUser.value = result
                }
        }
    }

    fun loadLeaderboard(period: String) {
        viewModelScope.launch {
            _leaderboard.value = RewardsErrorState.instance
            // An EmptyResult changes nothing, so the flow keeps the value set just above.
            when (val result = rewardsRepository.getLeaderboard(period)) {
                is EmptyResult -> {}
                is NetworkSuccess -> {
                    val list = result.data
                    // An empty list gives a null id, so no entries load is started.
                    val first = list.firstOrNull()?.id
                    _leaderboard.value = LeaderboardsSuccess(list, first)
                    first?.let { loadLeaderboardEntries(it, reset = true) }
                }
                is ApiError2 -> {
                    _leaderboard.value = RewardsMessageError(result.message ?: "Failed to load leaderboard")
                }
            }
        }
    }

    /**
     * With reset false, the new page is appended to the entries already shown; with reset true,
     * the list and cursor start over. Example: 20 shown entries plus a 20-entry page gives 40.
     */
    fun loadLeaderboardEntries(leaderboardId: String, reset: Boolean) {
        viewModelScope.launch {
            if (reset) {
                nextCursor = null
                _entries.value = RewardsLoadingState.instance
            }
            // nextCursor is read after the reset above, so a reset request always fetches from the
            // start.
            when (val result = rewardsRepository.getLeaderboardEntries(leaderboardId, nextCursor)) {
                is EmptyResult -> {}
                is NetworkSuccess -> {
                    val currentEntriesList = if (reset) {
                        emptyList()
                    } else {
                        (_entries.value as? RewardsPageSuccess)?.entries ?: emptyList()
                    }
                    val newEntriesList = result.data.results
                    val combined = currentEntriesList + newEntriesList
                    // A null next marks the last page and makes the second argument below false.
                    nextCursor = result.data.next
                    // Third argument: whether another page can be requested
                    _entries.value = RewardsPageSuccess(
                        combined,
                        result.data.next != null,
                        result.data.next,
                    )
                }
                is ApiError2 -> {
                    _entries.value = LoadFailure(result.message ?: "Failed to load leaderboard entries")
                }
            }
        }
    }

    fun loadRewardsSummary() {
        viewModelScope.launch {
            // Resets to the placeholder marker before each request, including the reload after a
            // claim.
            _summary.value = SingletonMarker.INSTANCE
            when (val result = rewardsRepository.getRewardsSummary()) {
                is EmptyResult -> {}
                is NetworkSuccess -> {
                    _summary.value = RewardsSummarySuccess(result.data)
                }
                is ApiError2 -> {
                    _summary.value = ErrorMessageResult(result.message ?: "Failed to load rewards summary")
                }
            }
        }
    }

    fun claimAchievementReward(achievementId: String) {
        viewModelScope.launch {
            // Only success has an effect; an error or EmptyResult leaves claimed and the summary
            // unchanged.
            when (rewardsRepository.claimAchievementReward(achievementId)) {
                is EmptyResult -> {}
                is NetworkSuccess -> {
                    // Nothing in this class sets claimed back to false.
                    _claimed.value = true
                    loadRewardsSummary()
                }
                is ApiError2 -> {
                }
            }
        }
    }
}
