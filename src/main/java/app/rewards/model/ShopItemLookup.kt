package app.rewards.model

/// Maps a raw item-code string to an [ItemCode]. Unknown values →
/// [ItemCode.UNKNOWN].
object ShopItemLookup {
    /**
     * First entry in declaration order wins if two share a code.
     */
    fun findByCode(code: String): ItemCode =
        ItemCode.entries.firstOrNull { it != ItemCode.UNKNOWN && it.code == code }
            ?: ItemCode.UNKNOWN
}
