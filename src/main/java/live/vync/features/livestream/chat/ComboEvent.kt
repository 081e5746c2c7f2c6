package live.vync.features.livestream.chat

/**
 * A combo-streak update for a gift.
 */
data class ComboEvent(
    val eventId: String,
    val comboId: String,
    val giftId: String,
    val userId: String?,
    val username: String?,
    val avatarUrl: String?,
    val count: Int,
    val total: Int?,
    val side: String?,
    val mirrored: Boolean,
    val receivers: ArrayList<*>,
    val gifterLevel: Int?,
    val gifterBadgeTier: Int?,
    val gifterBannerTier: Int?,
)
