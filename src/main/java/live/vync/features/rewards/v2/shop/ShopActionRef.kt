package live.vync.features.rewards.v2.shop

/** A no-argument action of the rewards screens, picked by [kind]. */
class ShopActionRef(
    private val receiver: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 needs a BoughtViewModel receiver and all others a ShopViewModel; any kind above 2
        // closes the sheet.
        when (kind) {
            0 -> (receiver as BoughtViewModel).load()
            1 -> (receiver as ShopViewModel).load()
            2 -> (receiver as ShopViewModel).confirmBuy()
            else -> (receiver as ShopViewModel).closeSheet()
        }
    }
}
