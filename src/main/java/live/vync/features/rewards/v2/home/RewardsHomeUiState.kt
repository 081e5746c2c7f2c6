package live.vync.features.rewards.v2.home

/** What the rewards home shows: loading, empty (a 404 from home), an error, or [ReadyState]. */
sealed interface RewardsHomeUiState {
    data object Loading : RewardsHomeUiState

    data object EmptyState : RewardsHomeUiState

    data class ErrorState(val message: String?) : RewardsHomeUiState
}
