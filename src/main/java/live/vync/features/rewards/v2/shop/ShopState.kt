package live.vync.features.rewards.v2.shop

/** What the shop and bought tabs show: loading, an error, or their loaded state ([Ready], [ShopReadyState]). */
sealed interface ShopState {
    /** Still loading; the tab shows the loading indicator. */
    data object EmptyState : ShopState

    /** The load failed; the tab offers a retry. */
    data object Error : ShopState
}
