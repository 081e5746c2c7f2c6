/*
 * Loads invite-and-earn data for the UI: on creation and on every load call it fetches the invite
 * summary, maps it into InvitesState, then fetches the invite bonus progress. A loaded summary is
 * kept across reloads and failures, so the screen falls back to Loading or Error only when nothing
 * has loaded yet. The bonus step needs both a V2 repository and a passing v2Enabled check. The
 * primary constructor defaults to neither, while the injected one wires the check to remote
 * config.
 */
package live.vync.features.rewards.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import invitestate.InvitesState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.config.RemoteConfigService
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.rewards.repository.RewardsRepository
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.looks.looksEnabled
import app.rewards.model.RewardKind

/**
 * Invite & earn state: the invite summary and, when the V2 rewards are
 * enabled, the invite-5-friends bonus progress.
 */
@HiltViewModel
class InviteViewModel(
    private val rewardsRepository: RewardsRepository,
    private val rewardsV2Repository: RewardsV2Repository? = null,
    private val v2Enabled: () -> Boolean = { false },
) : ViewModel() {

    // Hilt uses this constructor; the lambda calls looksEnabled on each bonus load rather than
    // once, so a changed flag is seen at the next load.
    @Inject
    constructor(
        rewardsRepository: RewardsRepository,
        rewardsV2Repository: RewardsV2Repository,
        remoteConfig: RemoteConfigService,
    ) : this(rewardsRepository, rewardsV2Repository, { looksEnabled(remoteConfig) })

    private val _summaryState = MutableStateFlow<InvitesState>(InvitesState.Loading)
    val summary: StateFlow<InvitesState> = _summaryState.asStateFlow()

    // Invite-5-friends bonus progress.
    private val _inviteBonus = MutableStateFlow<InviteBonusProgress?>(null)
    val inviteBonus: StateFlow<InviteBonusProgress?> = _inviteBonus.asStateFlow()

    init {
        load()
    }

    // Returns early without touching inviteBonus when V2 is off, and leaves the last value in
    // place when home() does not succeed.
    private suspend fun loadBringFive() {
        val repository = rewardsV2Repository ?: return
        if (!v2Enabled()) return
        val result = repository.home()
        if (result is NetworkSuccess) {
            val h = result.data
            // Caps progress at the bonus threshold, e.g. 7 qualified invites with bonusAt 5 shows
            // 5 of 5.
            val progress = minOf(h.invites.qualified, h.invites.bonusAt)
            _inviteBonus.value = InviteBonusProgress(
                progress = progress,
                needed = h.invites.bonusAt,
                reward = h.milestones.firstOrNull { it.rule == RewardKind.GOAL_CONNECT_FRIENDS }?.points,
                awarded = h.invites.bonusPaid,
            )
        }
    }

    fun load() {
        viewModelScope.launch {
            // Only show full loading when we have no cached summary.
            if (_summaryState.value !is InvitesState.Loaded) {
                _summaryState.value = InvitesState.Loading
            }
            // A success with null data changes nothing, so a first load can stay in Loading.
            when (val result = rewardsRepository.getInviteSummary()) {
                is NetworkSuccess -> result.data?.let { s ->
                    _summaryState.value = InvitesState.Loaded(
                        code = s.code,
                        shareLink = s.shareLink,
                        joinedCount = s.joinedCount,
                        pointsEarned = s.pointsEarned,
                        inviterPoints = s.inviterPoints,
                        joinerPoints = s.joinerPoints,
                        cap = s.cap,
                        capUsed = s.capUsed,
                        capReached = s.cap > 0 && s.capUsed >= s.cap,
                        people = s.people,
                    )
                }
                is ApiError -> {
                    // Keep any cached summary; surface error only if there is none.
                    if (_summaryState.value !is InvitesState.Loaded)
                        // A null error message becomes an empty string.
                        _summaryState.value = InvitesState.Error(result.message ?: "")
                }
                is EmptyResult -> Unit
            }
            // Runs after the summary request finishes, whatever its outcome, in the same
            // coroutine.
            loadBringFive()
        }
    }
}
