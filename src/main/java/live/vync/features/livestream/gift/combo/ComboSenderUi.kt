package live.vync.features.livestream.gift.combo

/** UI-state for the combo cooldown ring. */
data class ComboSenderUi(
    val giftId: String,
    val comboId: String,
    val localCount: Int,
    val ringEndsAtMs: Long,
    val ringDurationMs: Long = 3_000L,
)
