package app.core

/**
 * Phase of a running cards match; [code] is the wire value (the game state's "phase" field).
 * The store reads it by declaration order: ordinals 0, 1 and 3 are play going on, 2 the match over.
 */
enum class TurnPhase(@JvmField val code: Int) {
    PLAYING(0),
    CHOOSING_COLOR(1),
    FINISHED(2),
    UNO_WINDOW(3),
    UNKNOWN(-1);
}
