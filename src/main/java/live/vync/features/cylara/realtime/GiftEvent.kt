package live.vync.features.cylara.realtime

/**
 * Built for gift and battle_gift frames, and only when eventId and giftId are present.
 */
data class GiftEvent(
    override val seq: Int,
    val eventId: String,
    val giftId: String,
    /** Animation asset version; 1 when the payload omits it. */
    val assetVersion: Int = 1,
    /** Animation length in milliseconds; 0 when the payload omits it. */
    val durationMs: Long = 0L,
    val userId: String?,
    val username: String?,
    // "host", "opponent" or null.
    val side: String?,
    // True for battle_gift events.
    val mirrored: Boolean,
    val receivers: ArrayList<GiftReceiver>,
    val gifterLevel: Int? = null,
    val gifterBadgeTier: Int? = null,
    val gifterBannerTier: Int? = null,
) : RealtimeEvent() {
    /**
     * Prints "Gift" as the label rather than the class name, so log lines use the shorter tag.
     */
    override fun toString(): String =
        "Gift(seq=$seq, eventId=$eventId, giftId=$giftId, assetVersion=$assetVersion, " +
            "durationMs=$durationMs, userId=$userId, username=$username, side=$side, " +
            "mirrored=$mirrored, receivers=$receivers, gifterLevel=$gifterLevel, " +
            "gifterBadgeTier=$gifterBadgeTier, gifterBannerTier=$gifterBannerTier)"
}
