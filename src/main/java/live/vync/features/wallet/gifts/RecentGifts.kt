/*
 * Holds one page of recent gifts together with its paging state.
 */
package live.vync.features.wallet.gifts

import live.vync.features.wallet.api.RecentGiftDto

internal data class RecentGifts(
    val items: List<RecentGiftDto>,
    val nextPage: Int?,
    val loadingMore: Boolean
)
