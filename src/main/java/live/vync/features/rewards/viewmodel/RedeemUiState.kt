package live.vync.features.rewards.viewmodel

/** Load state of the redeem catalog; the items themselves are the view model's visibleItems. */
sealed interface RedeemUiState {
    /** The catalog loaded with no items. */
    data object Empty : RedeemUiState

    /** The catalog loaded with items. */
    data object Success : RedeemUiState

    /** The load timed out; [message] says so and a retry is offered. */
    data class Retry(val message: String) : RedeemUiState

    /** The load failed. */
    data class Error(val message: String) : RedeemUiState
}

/** The catalog is loading. */
data object RedeemUiStateLoading : RedeemUiState
