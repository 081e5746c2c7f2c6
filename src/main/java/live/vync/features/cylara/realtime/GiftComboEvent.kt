/*
 * Carries one gift combo frame: its ids, gifter details, a count the parser limits to 1..50, an
 * optional total, a side and receivers. RealtimeEventParser builds it from both plain and battle
 * combo frames, setting mirrored for the battle ones.
 */
package live.vync.features.cylara.realtime

data class GiftComboEvent(
    override val seq: Int,
    val eventId: String,
    val comboId: String,
    val giftId: String,
    val userId: String?,
    val username: String?,
    val avatarUrl: String?,
    val count: Int,
    val total: Int?,
    val side: String?,
    // True for battle_gift_combo events.
    val mirrored: Boolean,
    val receivers: ArrayList<GiftReceiver>,
    val gifterLevel: Int? = null,
    val gifterBadgeTier: Int? = null,
    val gifterBannerTier: Int? = null,
) : RealtimeEvent() {
    /**
     * Prints every constructor property under the short tag GiftCombo rather than the class name.
     */
    override fun toString(): String =
        "GiftCombo(seq=$seq, eventId=$eventId, comboId=$comboId, giftId=$giftId, " +
            "userId=$userId, username=$username, avatarUrl=$avatarUrl, count=$count, " +
            "total=$total, side=$side, mirrored=$mirrored, receivers=$receivers, " +
            "gifterLevel=$gifterLevel, gifterBadgeTier=$gifterBadgeTier, " +
            "gifterBannerTier=$gifterBannerTier)"
}
