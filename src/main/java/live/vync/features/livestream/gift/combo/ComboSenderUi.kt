package live.vync.features.livestream.gift.combo

/** UI-state for the combo cooldown ring. */
data class ComboSenderUi(
    val giftId: String,
    val comboId: String,
    val localCount: Int,
    val ringEndsAtMs: Long,
    val ringDurationMs: Long = 3_000L,
) {
    /** The presses of the combo so far, as the combo button shows them. */
    val count: Int get() = localCount

    /** When the combo's window (its ring) runs out. */
    val expiresAtMs: Long get() = ringEndsAtMs

    /** The key of the gift's art, which [artSource] takes as the gift id. */
    val artKey: String get() = giftId
}
