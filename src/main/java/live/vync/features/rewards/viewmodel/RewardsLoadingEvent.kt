package live.vync.features.rewards.viewmodel

/** My Boosts is loading. */
data object RewardsLoadingEvent : RewardsUiEvent
