/*
 * Rewards UI event carrying an error message, printed as Error(message=...).
 */
package live.vync.features.rewards.viewmodel

data class ErrorMessageState(val message: String) : RewardsUiEvent {
    override fun toString(): String = "Error(message=$message)"
}
