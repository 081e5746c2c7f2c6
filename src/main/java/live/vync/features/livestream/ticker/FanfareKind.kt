package live.vync.features.livestream.ticker

/** What a ticker line announces: a viewer joining, a gift, a combo, or a gift streak. */
enum class FanfareKind { JOIN, GIFT, COMBO, STREAK }
