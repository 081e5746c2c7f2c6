package live.vync.features.wallet.gifts

import live.vync.features.livestream.gift.GiftItem

/**
 * One page of recent gifts; a null nextPage means no further pages are requested.
 */
internal data class RecentGifts(
    val items: List<GiftItem>,
    val nextPage: Int?,
    val loadingMore: Boolean
)
