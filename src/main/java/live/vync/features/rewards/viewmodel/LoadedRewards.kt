package live.vync.features.rewards.viewmodel

/**
 * The lists are mutable, so changing them after creation also changes equals and hashCode.
 */
data class LoadedRewards(
    val activeNow: ArrayList<Reward>,
    val available: ArrayList<Reward>,
) : RewardsUiEvent {
    override fun toString(): String = "Loaded(activeNow=$activeNow, available=$available)"
}
