package live.vync.features.livestream.ticker

/**
 * One line of the room ticker. [id] keys the line across updates; the gift fields are set for
 * gift and combo lines, [count] is the number of gifts sent and [atMs] when it happened.
 */
data class TickerItem(
    val id: String,
    val kind: FanfareKind,
    val name: String,
    val avatarUrl: String?,
    val giftId: String? = null,
    val giftName: String? = null,
    val giftThumbUrl: String? = null,
    val count: Int = 0,
    val atMs: Long,
    val recipientNames: List<String> = emptyList(),
    val bannerTier: Int = 0,
    val gifterLevel: Int? = null,
    val gifterTier: Int? = null,
)
