/*
 * Carries an error message as a RewardsIntent, printed as Error(message=...).
 */
package live.vync.features.rewards.viewmodel

data class FailureState(val message: String) : RewardsIntent {
    override fun toString(): String = "Error(message=$message)"
}
