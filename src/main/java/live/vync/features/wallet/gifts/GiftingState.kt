package live.vync.features.wallet.gifts

/** The My gifting tab: not loaded yet ([IdleState]), failed ([GiftingErrorState]) or [LoadedState]. */
sealed interface GiftingState

/** Nothing loaded yet. */
data object IdleState : GiftingState

/** The first load failed. */
data object GiftingErrorState : GiftingState
