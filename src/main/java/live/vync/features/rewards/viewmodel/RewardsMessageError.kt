/*
 * Rewards view state carrying an error message; toString labels it Error.
 */
package live.vync.features.rewards.viewmodel

data class RewardsMessageError(val message: String) : RewardsViewState() {
    override fun toString(): String = "Error(message=$message)"
}
