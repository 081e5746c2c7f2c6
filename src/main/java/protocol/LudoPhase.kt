package protocol

/** Where a Ludo match stands between turns; [raw] is the wire value (the state's "phase" field). */
enum class LudoPhase(@JvmField val raw: Int) {
    AWAITING_ROLL(0),
    AWAITING_MOVE(1),
    FINISHED(2),
    UNKNOWN(-1);
}
