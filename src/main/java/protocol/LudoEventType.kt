package protocol

/** Kind of a Ludo game event; [value] is the wire value (the event's "type" field). */
enum class LudoEventType(@JvmField val value: Int) {
    TURN_STARTED(0),
    DIE_ROLLED(1),
    TOKEN_UNLOCKED(2),
    TOKEN_MOVED(3),
    CAPTURED(4),
    HOME_REACHED(5),
    DOUBLE_ROLLED(6),
    AUTO_SIXES(7),
    AUTO_MOVED(8),
    AUTO_PASSED(9),
    TURN_TIMED_OUT(10),
    TURN_DEADLINE(11),
    FORFEITED(12),
    TARGETED_RESET(13),
    MATCH_FINISHED(14),
    UNKNOWN(-1);

    companion object {
        @JvmField
        val all: List<LudoEventType> = entries.toList()
    }
}
