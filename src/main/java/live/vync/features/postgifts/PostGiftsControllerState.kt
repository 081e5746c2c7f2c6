/*
 * Holds a snapshot of the post-gift screen: availability, offered gifts, the reader's coins and
 * level, and totals keyed by string.
 */
package live.vync.features.postgifts

data class PostGiftsControllerState(
    val available: Boolean?,
    val gifts: List<OfferedGift>,
    val coins: Int?,
    val level: Int?,
    val totals: Map<String, Int>,
    val reader: String?,
) {
    /**
     * The output uses the label PostGiftsState, not the class name.
     */
    override fun toString(): String =
        "PostGiftsState(available=$available, gifts=$gifts, coins=$coins, level=$level, totals=$totals, reader=$reader)"
}
