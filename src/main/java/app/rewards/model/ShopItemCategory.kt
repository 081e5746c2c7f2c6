package app.rewards.model

/** How long a bought shop item lasts, by the key the server sends; [UNKNOWN] for any other. */
enum class ShopItemCategory(val key: String?) {
    PERMANENT("permanent"),
    THIRTY_DAYS("30d"),
    TWENTY_FOUR_HOURS("24h"),
    UNKNOWN(null),
}
