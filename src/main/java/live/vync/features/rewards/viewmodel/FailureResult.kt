/*
 * Redemption-history load state carrying an error message, printed as Error(message=...).
 */
package live.vync.features.rewards.viewmodel

data class FailureResult(val message: String) : RedemptionHistoryLoadState {
    override fun toString(): String = "Error(message=$message)"
}
