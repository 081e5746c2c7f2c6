package live.vync.features.livestream.gift.combo

// ── Display models ────────────────────────────────────────────────────────────

data class ComboLane(
    val key: String,
    val userId: String?,
    val username: String?,
    val avatarUrl: String?,
    val giftId: String,
    val total: Int,
    val side: String?,
    val lastEventAtMs: Long,
    val milestone: Int?,
    val updateId: Long = 0L,
    val mirrored: Boolean = false,
    val bannerTier: Int = 0,
    val gifterLevel: Int? = null,
    val gifterTier: Int? = null,
)
