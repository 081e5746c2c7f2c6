package live.vync.features.cylara.game.presence

/** The games a room can play. */
enum class GameKind {
    CARDS,
    LUDO,
}
