package live.vync.features.cylara.game.ui.table

/** A first-time hint of the card table; [key] names its seen flag in the tutorial store. */
enum class SpotlightKind(val key: String) {
    HAND("hand"),
    DECK("deck"),
    ONE_LEFT("one_left")
}
