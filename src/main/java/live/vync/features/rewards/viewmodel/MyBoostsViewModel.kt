/*
 * Keeps one screen state for the user's boosts, fed by the repository's boosts flow, and the id of
 * the single mutation that is running. Each call to load starts a collector, and emit turns each
 * result it collects into a loaded state, an error state or no change. The four public mutations
 * all go through runAction. runAction drops a call while another is pending, runs the repository
 * call, clears the pending id and calls load again when the call returns NetworkSuccess.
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
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.social.features.rewards.models.MyBoostSection
import live.social.features.rewards.models.UserRewardInventoryDto
import live.social.features.rewards.models.classifyMyBoost
import live.vync.features.rewards.repository.RewardsRepository

/**
 * Loads the user's own boosts/badges/cosmetics and lets them cancel boosts, apply or
 * remove cosmetics and hide badges. Mutations reload the list on success.
 */
@HiltViewModel
class MyBoostsViewModel @Inject constructor(
    private val repository: RewardsRepository,
) : ViewModel() {

    /**
     * Starts as loading until the first success or error from the boosts flow arrives.
     */
    private val boostsState = MutableStateFlow<RewardsUiEvent>(RewardsLoadingEvent)
    val boosts: StateFlow<RewardsUiEvent> = boostsState.asStateFlow()

    /** Id of the action currently in flight (`userCosmeticId`/`boostId`), or null. */
    private val pendingAction = MutableStateFlow<String?>(null)
    val pendingActionFlow: StateFlow<String?> = pendingAction.asStateFlow()

    init {
        load()
    }

    private fun load() {
        // Every result the flow emits, not only the first, replaces the screen state through emit.
        viewModelScope.launch { repository.getMyBoostsFlow().collect { emit(it) } }
    }

    private fun emit(result: BaseResult<List<UserRewardInventoryDto>>) {
        // Any result kind other than success or error leaves the previous state untouched.
        when (result) {
            is NetworkSuccess -> {
                // Rows are sectioned by classifyMyBoost; kinds it drops (cancelled, hidden,
                // unapplied) are not shown. Both lists empty is the screen's empty state.
                val rows = result.data.mapNotNull(::classifyMyBoost)
                boostsState.value = LoadedRewards(
                    active = rows.filter { it.section == MyBoostSection.ACTIVE_NOW },
                    available = rows.filter { it.section == MyBoostSection.AVAILABLE },
                )
            }
            is NetworkError -> boostsState.value = ErrorMessageState(result.message ?: "Something went wrong")
            else -> Unit
        }
    }

    fun applyCosmetic(userCosmeticId: String) =
        runAction(userCosmeticId) { repository.applyCosmetic(userCosmeticId) }

    fun removeCosmetic(userCosmeticId: String) =
        runAction(userCosmeticId) { repository.unapplyCosmetic(userCosmeticId) }

    fun turnOff(boostId: String) =
        runAction(boostId) { repository.cancelBoost(boostId) }

    /**
     * Removing a badge sets it as not displayed, and the badge id doubles as the pending id.
     */
    fun removeBadge(badgeId: String) =
        runAction(badgeId) { repository.setBadgeDisplayed(badgeId, false) }

    private fun runAction(actionId: String, action: suspend () -> BaseResult<*>) {
        // A second call made while an action is pending is dropped, not queued.
        if (pendingAction.value != null) return
        viewModelScope.launch {
            pendingAction.compareAndSet(null, actionId)
            val result = action()
            // The pending id is cleared whether the call succeeded or failed, and before any
            // reload starts.
            pendingAction.value = null
            if (result is NetworkSuccess) load()
        }
    }
}
