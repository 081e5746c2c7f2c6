package app.core

/** Kind of a cards-game event; [code] is the wire value (the event's "type" field). */
enum class CardMoveKind(@JvmField val code: Int) {
    CARD_DEALT(0),
    DISCARD_FLIPPED(1),
    CARD_DRAWN(2),
    DECK_RESHUFFLED(3),
    UNKNOWN(-1);
}
