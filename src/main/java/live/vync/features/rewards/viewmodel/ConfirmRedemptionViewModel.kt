/*
 * Drives the confirm-redemption screen: the UI picks an aura colour, then calls confirm with a
 * reward, which sends one redeem request through the repository and exposes the outcome as state
 * flows. While a request runs, redeeming is true; a success lands in result, and a failure lands
 * in errorResId as a string resource id. The selected aura is sent only for boost rewards.
 */
package live.vync.features.rewards.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.social.R
import live.social.features.rewards.models.RedeemError
import live.social.features.rewards.models.RedeemResult
import live.social.features.rewards.models.RewardItemDto
import live.vync.features.rewards.repository.RedeemOutcome
import live.vync.features.rewards.repository.RewardsRepository

@HiltViewModel
class ConfirmRedemptionViewModel @Inject constructor(
    private val rewardsRepository: RewardsRepository,
) : ViewModel() {

    // Generated once per view model instance.
    val redeemKey: String = "redeem-${UUID.randomUUID()}"

    /**
     * Defaults to VYNC_PURPLE; its hex value is read when a redemption starts, not when it is
     * selected.
     */
    private val _auraColor = MutableStateFlow(AuraColor.VYNC_PURPLE)
    val auraColor: StateFlow<AuraColor> = _auraColor.asStateFlow()

    /** The aura colour a boost reward is redeemed with. */
    fun selectAura(color: AuraColor) {
        _auraColor.value = color
    }

    private val _redeeming = MutableStateFlow(false)
    val redeeming: StateFlow<Boolean> = _redeeming.asStateFlow()

    private val _errorResId = MutableStateFlow<Int?>(null)
    val errorResId: StateFlow<Int?> = _errorResId.asStateFlow()

    private val _result = MutableStateFlow<RedeemResult?>(null)
    val result: StateFlow<RedeemResult?> = _result.asStateFlow()

    fun confirm(reward: RewardItemDto) {
        if (_redeeming.value) return  // ignore repeat calls while a redemption is running

        viewModelScope.launch {
            _redeeming.value = true
            // Clears the previous failure so an old message does not show during a new attempt;
            // result is not reset here.
            _errorResId.value = null
            // Any other rewardType, including a differently cased "boost", sends a null colour.
            val color = if (reward.rewardType == "boost") _auraColor.value.hex else null
            // RFC3339 timestamp in UTC
            val timestamp = Instant.now().toString()
            // The same redeemKey goes with every call from this instance, so a retry after a
            // failure reuses it.
            val outcome = rewardsRepository.redeem(reward.id, redeemKey, timestamp, color)
            when (outcome) {
                is RedeemOutcome.Success -> _result.value = outcome.result
                is RedeemOutcome.Failure -> {
                    // Every RedeemError case maps to its own message, and unknown errors share the
                    // generic one.
                    _errorResId.value = when (outcome.error) {
                        RedeemError.SoldOut -> R.string.rewards_error_sold_out
                        RedeemError.MaxRedemptionsReached -> R.string.rewards_error_max_redemptions_reached
                        RedeemError.RewardUnavailable -> R.string.rewards_error_reward_unavailable
                        RedeemError.InsufficientBalance -> R.string.rewards_error_insufficient_balance
                        RedeemError.RewardNotFound -> R.string.rewards_error_reward_not_found
                        RedeemError.AuraColorRequired -> R.string.rewards_error_aura_required
                        is RedeemError.Unknown -> R.string.rewards_error_generic
                    }
                }
            }
            // Runs after either branch, which lets the guard in confirm accept the next call.
            _redeeming.value = false
        }
    }
}
