package live.vync.features.rewards.viewmodel

/**
 * Load state of the redemption history: [Loading], [Idle] once rows are in, or [FailureResult].
 */
sealed interface RewardsEffect {
    /** The history is loading. */
    data object Loading : RewardsEffect

    /** The history has loaded. */
    data object Idle : RewardsEffect
}
