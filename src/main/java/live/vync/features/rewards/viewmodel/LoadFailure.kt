/*
 * RewardsState for a failed load, carrying the message, printed as Error(message=...).
 */
package live.vync.features.rewards.viewmodel

data class LoadFailure(val message: String) : RewardsState() {
    override fun toString(): String = "Error(message=$message)"
}
