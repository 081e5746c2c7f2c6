package live.vync.features.cylara.game.presence

/** Stage of a room's game as its pill shows it: the lobby is open, or the match runs. */
enum class GamePhase {
    LOBBY,
    PLAYING,
}
