package live.vync.features.postgifts

/** A gift send completed successfully. */
data class SentPostGift(
    val giftCoins: Int,
    val coins: Int?,
) : PostGiftStatus {
    /**
     * Prints under the short name Sent instead of the class name.
     */
    override fun toString(): String = "Sent(giftCoins=$giftCoins, coins=$coins)"
}
