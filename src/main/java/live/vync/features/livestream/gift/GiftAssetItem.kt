/*
 * Pairs a GiftAsset with an isReady flag and exposes it as a GiftItem by forwarding getters.
 */
package live.vync.features.livestream.gift

/** Display model for a gift asset. */
data class GiftAssetItem(val gift: GiftAsset, val isReady: Boolean) : GiftItem {
    override val id get() = gift.giftId
    override val name get() = gift.name
    /**
     * Coins are read from points.
     */
    override val coins get() = gift.points
    override val iconUrl get() = gift.thumbUrl
    override val tier get() = gift.minLevel

    override fun toString() = "Asset(gift=$gift, isReady=$isReady)"
}
