package live.social.features.cylara.game.model

/** Phase of a game in a room; [raw] is the wire value (the state's "phase" field). */
enum class GamePhase(@JvmField val raw: Int) {
    IDLE(0),
    LOBBY(1),
    SPEAKING_DECISION(2),
    PLAYING(3),
    FINISHED(4),
    CANCELLED(5),
    UNKNOWN(-1);
}
