package live.vync.features.rewards.viewmodel

/**
 * Load state of the redemption history: [Loading], [Idle] once rows are in, or [FailureResult].
 */
sealed interface RedemptionHistoryLoadState {
    /** The history is loading. */
    data object Loading : RedemptionHistoryLoadState

    /** The history has loaded. */
    data object Idle : RedemptionHistoryLoadState
}
