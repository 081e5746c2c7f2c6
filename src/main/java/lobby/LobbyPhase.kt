package lobby

/**
 * Phase of a game lobby; [code] is the wire value (the roster's "phase" field). The declaration
 * order matters: the room's game pill reads the ordinal (1 and 2 are the lobby, 3 the match).
 */
enum class LobbyPhase(@JvmField val code: Int) {
    IDLE(0),
    OPEN(1),
    STARTING(2),
    PLAYING(3),
    FINISHED(4),
    UNKNOWN(-1);

    companion object {
        @JvmField
        val all: List<LobbyPhase> = entries.toList()
    }
}
