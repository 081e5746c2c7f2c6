package live.vync.features.rewards.viewmodel

import live.social.features.rewards.models.MyBoostRow

/** My Boosts loaded: the rows active now and the rows available to use, as classifyMyBoost sections them. */
data class LoadedRewards(
    val active: List<MyBoostRow>,
    val available: List<MyBoostRow>,
) : RewardsUiEvent {
    override fun toString(): String = "Loaded(active=$active, available=$available)"
}
