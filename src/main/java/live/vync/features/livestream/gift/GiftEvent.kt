/*
 * Carries one gift event: the gift id and asset version, a duration, an optional sender, gifter
 * tiers and receivers.
 */
package live.vync.features.livestream.gift

/**
 * copy() is shallow, so copies share one mutable receivers list.
 */
data class GiftEvent(
        val eventId: String,
        val giftId: String,
        val assetVersion: Int,
        val durationMs: Long,
        val senderId: String?,
        val senderName: String?,
        val mirrored: Boolean,
        val receivers: ArrayList<String>,
        val gifterLevel: Int?,
        val gifterBadgeTier: Int?,
        val gifterBannerTier: Int?
)
